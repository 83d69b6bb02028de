package app.layout.routing;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.GraphNode;
import app.graph.LayoutValues;
import app.graph.NodeCursor;
import app.layout.BendPoints;
import app.layout.Direction;
import app.layout.LayoutGraph;
import app.layout.NodeBox;
import app.layout.stage.GraphState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.TreeSet;

/**
 * Routes the edges of a LayoutGraph orthogonally around the node boxes, with a
 * PolylineRouterStage plugged in, so that edges that share a grouping value object at one node
 * under LayoutKeys.SOURCE_KEY or TARGET_KEY leave or reach it together.
 * <p>
 * The routing grid crosses the lines through each node's centre and the lines the spacing away
 * from its box. Each edge runs from the grid node at its source's centre to the one at its
 * target's centre, along grid lines that cross no other node's box but those of the groups that
 * enclose either end, by a least cost search: a step costs its length, a turn twice the spacing
 * more, plus what the stage adds. The path's turns become the edge's bends, and its ends the
 * centres of its nodes.
 */
public class Router extends Layouter {

    private final LayoutGraph graph;
    private final BaseRouterStage stage = new PolylineRouterStage();
    private final Configuration configuration = new Configuration();
    private Hierarchy hierarchy;
    private Set leaves;
    private Node[][] grid;
    private final Map ports = new HashMap();

    public Router(LayoutGraph graph) {
        this.graph = graph;
    }

    LayoutGraph getGraph() {
        return graph;
    }

    Configuration getConfiguration() {
        return configuration;
    }

    Hierarchy getHierarchy() {
        return hierarchy;
    }

    /**
     * The nodes that group no other node.
     */
    Set getLeaves() {
        return leaves;
    }

    /**
     * The grid node at the centre of the graph node.
     */
    Node portOf(GraphNode node) {
        return (Node) ports.get(node);
    }

    /**
     * Routes every edge that the configuration does not ignore, and writes its path as its bends.
     */
    public void route() {
        hierarchy = new Hierarchy(graph);
        leaves = new HashSet();
        LayoutValues parents = graph.getValues(GraphState.PARENT_KEY);
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            leaves.add(nc.node());
        }
        for (NodeCursor nc = graph.nodes(); parents != null && nc.ok(); nc.next()) {
            leaves.remove(parents.get(nc.node()));
        }
        results = new Results();
        connectors = new ConnectorCache(this);
        stage.onAttach(this);
        buildGrid();
        Route route = new Route(this);
        stage.assignBends(route);
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge edge = ec.edge();
            if (!configuration.isIgnored(edge, graph)) {
                route.setEdge(edge);
                stage.onEdgeChanged(route);
                ConnectorKey key = search(route);
                if (key != null) {
                    results.set(edge, key);
                    connectors.registerKey(edge, key);
                }
                stage.onEdgeUpdate(route);
            }
        }
        stage.routeGroups(route);
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            writeBends(ec.edge(), results.getKey(ec.edge()));
        }
        stage.onDetach();
    }

    private void buildGrid() {
        TreeSet xs = new TreeSet();
        TreeSet ys = new TreeSet();
        double spacing = getSpacing();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            NodeBox box = graph.getNodeBox(nc.node());
            xs.add(box.getX() - spacing);
            xs.add(graph.getCenterX(nc.node()));
            xs.add(box.getX() + box.getWidth() + spacing);
            ys.add(box.getY() - spacing);
            ys.add(graph.getCenterY(nc.node()));
            ys.add(box.getY() + box.getHeight() + spacing);
        }
        List columns = new ArrayList(xs);
        List rows = new ArrayList(ys);
        grid = new Node[rows.size()][columns.size()];
        for (int r = 0; r < rows.size(); r++) {
            for (int c = 0; c < columns.size(); c++) {
                grid[r][c] = new Node((Double) columns.get(c), (Double) rows.get(r));
                grid[r][c].row = r;
                grid[r][c].column = c;
                grid[r][c].position = r * columns.size() + c;
                grid[r][c].id = grid[r][c].position;
            }
        }
        ports.clear();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            GraphNode node = nc.node();
            Node port = grid[rows.indexOf(graph.getCenterY(node))][columns.indexOf(graph.getCenterX(node))];
            ports.put(node, port);
            for (Object key : new Object[] {PortKeys.SOURCE_PORTS, PortKeys.TARGET_PORTS}) {
                if (port.getProperty(key) == null) {
                    port.setProperty(key, new ArrayList());
                }
                ((List) port.getProperty(key)).add(node);
            }
        }
    }

    /**
     * Whether the line between two grid nodes keeps out of every box but those of the edge's
     * ends and of the groups that enclose either end.
     */
    private boolean isFree(Node a, Node b, Edge edge) {
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            GraphNode node = nc.node();
            NodeBox box = graph.getNodeBox(node);
            if (node != edge.source() && node != edge.target()
                    && !hierarchy.encloses(node, edge.source())
                    && !hierarchy.encloses(node, edge.target())
                    && Math.min(a.x, b.x) < box.getX() + box.getWidth()
                    && Math.max(a.x, b.x) > box.getX()
                    && Math.min(a.y, b.y) < box.getY() + box.getHeight()
                    && Math.max(a.y, b.y) > box.getY()) {
                return false;
            }
        }
        return true;
    }

    private ConnectorKey search(Route route) {
        List starts = new ArrayList();
        starts.add(new Layout(route.getStart(), null, null, 0, null));
        stage.addCandidates(starts);
        PriorityQueue open = new PriorityQueue(11, new Comparator() {
            public int compare(Object a, Object b) {
                return Double.compare(((Layout) a).getCost(), ((Layout) b).getCost());
            }
        });
        Map best = new HashMap();
        for (Object start : starts) {
            open.add(start);
            best.put(start, ((Layout) start).getCost());
        }
        int[][] moves = {{-1, 0}, {1, 0}, {0, 1}, {0, -1}};
        Direction[] directions = {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};
        Direction[] reverse = {Direction.SOUTH, Direction.NORTH, Direction.WEST, Direction.EAST};
        while (!open.isEmpty()) {
            Layout layout = (Layout) open.poll();
            if (layout.isMarked()) {
                continue;
            }
            layout.setMarked(true);
            if (route.isEnd(layout.getNode())) {
                List path = new ArrayList();
                for (Layout l = layout; l != null; l = l.getPredecessor()) {
                    path.add(0, l);
                }
                return new ConnectorKey(path);
            }
            Node from = layout.getNode();
            for (int m = 0; m < 4; m++) {
                int r = from.row + moves[m][0];
                int c = from.column + moves[m][1];
                if (r < 0 || c < 0 || r >= grid.length || c >= grid[r].length
                        || layout.getDirection() == reverse[m]
                        || !isFree(from, grid[r][c], route.getEdge())) {
                    continue;
                }
                Node to = grid[r][c];
                Layout next = new Layout(to, directions[m], new Bundle(m < 2 ? to.x : to.y), 0,
                    layout);
                double turn = layout.getDirection() != null && layout.getDirection() != directions[m]
                    ? 2 * getSpacing() : 0;
                next.setCost(layout.getCost() + Math.abs(to.x - from.x) + Math.abs(to.y - from.y)
                    + turn + stage.getEdgeCost(next));
                Double known = (Double) best.get(next);
                if (known == null || next.getCost() < known) {
                    best.put(next, next.getCost());
                    open.add(next);
                }
            }
        }
        return null;
    }

    private void writeBends(Edge edge, ConnectorKey key) {
        if (key == null) {
            return;
        }
        BendPoints bends = graph.getBends(edge);
        bends.clear();
        for (int i = 1; i < key.size() - 1; i++) {
            if (key.get(i).getDirection() != key.get(i + 1).getDirection()) {
                bends.add(key.get(i).getNode().x, key.get(i).getNode().y);
            }
        }
        graph.setSourcePoint(edge, new Point(0, 0));
        graph.setTargetPoint(edge, new Point(0, 0));
    }
}
