/*
 * Places a label near a node. The label starts centered on the given box and, when the node has
 * edges, is pushed away from the mean direction of its neighbours by the node's diagonal plus 10.
 * createLabelEdges applies this placement to a port's label and wraps the result in a single
 * Route.
 */
package app.layout;

import app.geom.LabelPlacement;
import app.geom.LabelSize;
import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.GraphNode;
import app.graph.Path;

public class LabelPlacer implements LabelProvider {

    private LayoutGraph graph;
    private GraphNode node;
    // guards against re-entrant placement
    private boolean loading;

    public LabelPlacer(LayoutGraph graph, GraphNode node) {
        this.graph = graph;
        this.node = node;
    }

    public Object getKey() {
        return null;
    }

    public LabelPlacement placeLabel(LabelSize size, NodeBox box, Object pos) {
        final boolean alternateFlow = LayoutGraph.alternateFlow;
        // Centered start: a box at x 0 and 100 wide with a label 20 wide gives px = 40.
        double px = box.getX() + (box.getWidth() - size.getWidth()) / 2;
        double py = box.getY() + (box.getHeight() - size.getHeight()) / 2;
        GraphNode n = this.node;
        // The degree check keeps the later division from dividing by zero, and while loading is
        // set a nested call returns the centered placement.
        if (!loading && n != null && n.getDegree() > 0) {
            try {
                double dx = 0;
                double dy = 0;
                loading = true;
                EdgeCursor i = n.edges();
                while (i.hasNext()) {
                    Edge e = i.current();
                    GraphNode m = e.opposite(n);

                    // Each neighbour adds the vector from its center to this node's center;
                    // dividing by the degree below gives the mean.
                    dx += graph.getCenterX(n) - graph.getCenterX(m);
                    dy += graph.getCenterY(n) - graph.getCenterY(m);
                    i.next();
                    if (alternateFlow) {
                        break;
                    }
                }
                if (!alternateFlow) {
                    dx /= n.getDegree();
                    dy /= n.getDegree();
                }
                // move the label away from the node's neighbours
                if (dx != 0 || dy != 0) {
                    // Neighbours that balance out leave the label centered. A 30 by 40 node has
                    // diagonal 50, so the label moves 60 along the unit direction.
                    double length = Math.sqrt(dx * dx + dy * dy);
                    double dim = Math.sqrt(graph.getHeight(n) * graph.getHeight(n)
                        + graph.getWidth(n) * graph.getWidth(n));
                    px += dx * (dim + 10) / length;
                    py += dy * (dim + 10) / length;
                }
            }
            finally {
                // Reset in finally so an exception during the walk does not leave later calls
                // stuck on the centered placement.
                loading = false;
            }
        }
        return new LabelPlacement(new Point(px, py + size.getHeight()), size);
    }

    public Object lookupLabel(LabelPlacement lp, NodeBox box) {
        return null;
    }

    public Path createLabelEdges(Port port, NodeBox lp) {
        Path list = new Path();
        LabelSize size = port.getLabel().getSize();
        LabelPlacement position = placeLabel(size, lp, null);

        list.add(new Route(position, null, port, false));
        return list;
    }
}
