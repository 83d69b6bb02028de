/*
 * Runs a small layout pipeline on three nodes and two edges, one of them with a bend. A clipping
 * end adjuster is registered for both ends of each edge, the edge ends are laid out, and the ends
 * are printed before and after. The port side chooser fills one side map for sources and one for
 * targets, and the node boxes and edge routes go into a store that reports the bounds. A label is
 * then placed at the first node. Only when a display exists does it open a window showing the
 * graph with zoom, autoscroll and tooltip handlers.
 */
package app;

import app.geom.LabelPlacement;
import app.geom.LabelSize;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.GraphNode;
import app.layout.ClippingEndAdjuster;
import app.layout.EdgeEndLayouter;
import app.layout.EndAdjuster;
import app.layout.LabelPlacer;
import app.layout.LayoutGraph;
import app.layout.NodeEdgeStore;
import app.layout.PortSideChooser;
import app.layout.Side;
import app.table.AreaZoomTool;
import app.table.AutoscrollMouseHandler;
import app.table.GraphView;
import app.table.LabelModel;
import app.table.TooltipHandler;
import app.table.ZoomControl;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import javax.swing.JFrame;

/**
 *  Lays out a small graph: clips the edge ends to the node boxes, chooses
 *  the port sides, places a node label and prints the bounds; then, when a
 *  display is present, shows the graph in a window with the view's tools.
 **/
public class Example {

    public static void main(String[] args) {
        LayoutGraph graph = new LayoutGraph();
        GraphNode a = graph.createNode(0, 0, 40, 30);
        GraphNode b = graph.createNode(200, 0, 40, 30);
        GraphNode c = graph.createNode(100, 150, 40, 30);
        Edge straight = graph.createEdge(a, b);
        Edge bent = graph.createEdge(a, c);
        graph.getBends(bent).add(20, 165);

        EdgeMap adjusters = new EdgeMap();
        adjusters.put(straight, new ClippingEndAdjuster());
        adjusters.put(bent, new ClippingEndAdjuster());
        // The same map serves both keys, so each edge uses one adjuster object at its source and
        // at its target.
        graph.setValues(EndAdjuster.SOURCE, adjusters);
        graph.setValues(EndAdjuster.TARGET, adjusters);
        print("before", graph);
        new EdgeEndLayouter().doLayout(graph);
        print("after", graph);

        EdgeMap sources = new EdgeMap();
        EdgeMap targets = new EdgeMap();
        new PortSideChooser().assignEdgeSides(graph, sources, targets);
        NodeEdgeStore store = new NodeEdgeStore();
        for (EdgeCursor ec = graph.edges(); ec.hasNext(); ec.next()) {
            Edge edge = ec.current();
            // HashMap.get gives null for an edge the chooser left without a side, and the
            // getSide() call would then throw.
            System.out.println("sides: source " + ((Side) sources.get(edge)).getSide()
                + ", target " + ((Side) targets.get(edge)).getSide());
            store.setEdgeRoute(edge, graph.getBends(edge));
        }
        store.setNodeLayout(a, graph.getNodeBox(a));
        store.setNodeLayout(b, graph.getNodeBox(b));
        store.setNodeLayout(c, graph.getNodeBox(c));
        System.out.println("bounds: " + store.getBounds());

        LabelPlacement label = new LabelPlacer(graph, a)
            .placeLabel(new LabelSize(30, 12), graph.getNodeBox(a), null);
        System.out.println("label of the first node at ("
            + label.getAnchorX() + ", " + label.getAnchorY() + ")");

        // isHeadless is true when there is no display, and building a JFrame there would throw a
        // HeadlessException, so the window part is skipped and the printed results stand alone.
        if (!GraphicsEnvironment.isHeadless()) {
            LabelModel labels = new LabelModel();
            labels.addNodeLabel(a, "a");
            labels.addNodeLabel(b, "b");
            labels.addNodeLabel(c, "c");
            labels.addEdgeLabel(straight, "straight");
            GraphView view = new GraphView(graph, labels);
            view.setCenter(120, 90);
            AutoscrollMouseHandler autoscroll = new AutoscrollMouseHandler();
            autoscroll.setEnabled(true);
            view.addMouseHandler(autoscroll);
            view.addMouseHandler(new AreaZoomTool());
            view.addMouseHandler(new TooltipHandler());
            JFrame frame = new JFrame("Example");
            // The zoom control sits above the view, which add() places in the frame's centre.
            frame.add(new ZoomControl(view), BorderLayout.NORTH);
            frame.add(view);
            frame.setSize(500, 400);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setVisible(true);
        }
    }

    /**
     * Prints one line per edge with its source point, target point and bend count, prefixed by
     * when.
     */
    private static void print(String when, LayoutGraph graph) {
        for (EdgeCursor ec = graph.edges(); ec.hasNext(); ec.next()) {
            Edge edge = ec.current();
            System.out.println(when + ": " + graph.getSourcePoint(edge) + " -> "
                + graph.getTargetPoint(edge) + ", bends " + graph.getBends(edge).size());
        }
    }
}
