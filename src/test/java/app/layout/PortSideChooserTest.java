/*
 * Checks which side byte PortSideChooser picks for an edge end from the segment between the box
 * and its first bend, both for the source end alone and for every edge through assignEdgeSides.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.graph.Edge;
import app.graph.EdgeMap;
import org.junit.jupiter.api.Test;

class PortSideChooserTest {

    private final LayoutGraph graph = new LayoutGraph();
    /**
     * The source box spans x 10..40 and y 20..60 around the centre (25,40).
     */
    private final Edge edge = graph.createEdge(graph.createNode(10, 20, 30, 40),
        graph.createNode(200, 20, 30, 40));
    private final PortSideChooser chooser = new PortSideChooser();

    /**
     * Moves the first bend and asks for the source end's side; a bend must have been added before
     * calling this.
     */
    private byte sourceSideThrough(double x, double y) {
        graph.getBends(edge).set(0, x, y);
        return chooser.chooseSide(graph, edge, true, false).getSide();
    }

    @Test
    void choosesTheBorderTheEndSegmentCrosses() {
        graph.getBends(edge).add(0, 0);
        // From the centre (25,40) the segment goes left, up, down and right in turn; (26,41) lies
        // inside the box and crosses no border, giving 0.
        assertEquals(8, sourceSideThrough(0, 40));
        assertEquals(1, sourceSideThrough(25, 0));
        assertEquals(2, sourceSideThrough(25, 100));
        assertEquals(4, sourceSideThrough(100, 40));
        assertEquals(0, sourceSideThrough(26, 41));
        // the box is grown by 2: a segment ending 1 left of the box crosses no border
        assertEquals(0, sourceSideThrough(9, 40));
        // a corner goes to the earlier border
        assertEquals(8, sourceSideThrough(0, 10));
    }

    @Test
    void assignsBothEndsOfEachEdge() {
        // With one bend below the source, the source segment crosses the bottom (2), and the
        // segment from the bend to the target centre (215,40) enters through the target's left
        // border (8).
        graph.getBends(edge).add(25, 100);
        EdgeMap sources = new EdgeMap();
        EdgeMap targets = new EdgeMap();
        chooser.assignEdgeSides(graph, sources, targets);
        assertEquals(2, ((Side) sources.get(edge)).getSide());
        assertEquals(8, ((Side) targets.get(edge)).getSide());
        // Sides computed by the chooser are not flagged.
        assertEquals(false, ((Side) sources.get(edge)).isFlagged());
    }
}
