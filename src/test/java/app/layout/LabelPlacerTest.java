/*
 * Checks where LabelPlacer puts a 20×10 label for a 30×40 node at the origin, alone and with one
 * neighbour joined by an edge, and that createLabelEdges yields routes carrying the placed anchor.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.geom.LabelPlacement;
import app.geom.LabelSize;
import app.geom.Point;
import app.graph.GraphNode;
import app.graph.Path;
import org.junit.jupiter.api.Test;

class LabelPlacerTest {

    private final LayoutGraph graph = new LayoutGraph();
    private final GraphNode node = graph.createNode(0, 0, 30, 40);
    private final LabelSize size = new LabelSize(20, 10);

    @Test
    void centresTheLabelOfANodeWithoutEdges() {
        // With no edges the label is centred on the box, giving anchor (5,25) for the box centre
        // (15,20).
        LabelPlacement p = new LabelPlacer(graph, node).placeLabel(size, graph.getNodeBox(node), null);
        assertEquals(5, p.getAnchorX(), 1e-9);
        assertEquals(25, p.getAnchorY(), 1e-9);
    }

    @Test
    void pushesTheLabelAwayFromTheNeighbours() {
        graph.createEdge(node, graph.createNode(100, 0, 30, 40));
        LabelPlacer placer = new LabelPlacer(graph, node);
        LabelPlacement p = placer.placeLabel(size, graph.getNodeBox(node), null);
        // The neighbour lies to the right at x 100, so the label moves 60 to the left of its
        // centred anchor while keeping its height.
        assertEquals(5 - 60, p.getAnchorX(), 1e-9);
        assertEquals(25, p.getAnchorY(), 1e-9);

        // One route comes back for the single edge, and its placement has the pushed anchor rather
        // than the port placement's (0,0).
        Path routes = placer.createLabelEdges(
            new Port(new LabelPlacement(new Point(0, 0), size), (byte) 1), graph.getNodeBox(node));
        assertEquals(1, routes.size());
        assertEquals(5 - 60, ((Route) routes.get(0)).getPlacement().getAnchorX(), 1e-9);
    }
}
