/*
 * Tests LabelPlacer on a graph of two nodes created at (0,0) and (60,0), each 40 by 30. The
 * helpers attach 30 by 12 labels to the left node, and 20 by 10 labels with given preferred
 * placement flags to an edge. Two tests run the placer, with and without a per-label switch map,
 * and check where the labels end up. A third checks how segments are drawn into OccupancyGrid
 * cells and how a turned box is rasterized.
 */
package app.label;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.geom.LabelPlacement;
import app.geom.LabelSize;
import app.geom.Point;
import app.geom.Rectangle2;
import app.graph.Edge;
import app.graph.GraphNode;
import app.graph.NodeMap;
import app.layout.EdgeLabel;
import app.layout.LayoutGraph;
import app.layout.PathFeature;
import app.layout.Port;
import app.layout.PortOwner;
import app.layout.PreferredPlacement;
import org.junit.jupiter.api.Test;

class LabelPlacerTest {

    private final LayoutGraph graph = new LayoutGraph();
    private final GraphNode left = graph.createNode(0, 0, 40, 30);
    private final GraphNode right = graph.createNode(60, 0, 40, 30);

    private Port nodeLabel(double x, double y) {
        LabelPlacement placement = new LabelPlacement(new Point(x, y), new LabelSize(30, 12));
        PortOwner provider = new PortOwner();
        // Every node label belongs to the left node, and its parameter is looked up against that
        // node's box.
        Port label = new Port(placement, provider, provider.lookupLabel(placement, graph.getNodeBox(left)));
        graph.addNodeLabel(left, label);
        return label;
    }

    private EdgeLabel edgeLabel(Edge edge, int flags) {
        LabelPlacement placement = new LabelPlacement(new Point(45, 20), new LabelSize(20, 10));
        PathFeature provider = new PathFeature();
        EdgeLabel label = new EdgeLabel(placement, provider,
            provider.createParameter(placement, null, graph.getNodeBox(left), null),
            new PreferredPlacement((byte) flags));
        graph.addEdgeLabel(edge, label);
        return label;
    }

    private static Rectangle2 box(Port label) {
        return label.getPlacement().getBoundingBox();
    }

    @Test
    void movesAnOverlappingLabelFreeAndNear() {
        // At (60,20) this label lies over the right node, which is created at (60,0), so the
        // placer has to move it.
        Port crowded = nodeLabel(60, 20);
        Port free = nodeLabel(0, 50);
        Port onOwnNode = nodeLabel(5, 21);
        new LabelPlacer().layout(graph);
        // the nearest free cell in the region away from the node, a spacing clear of the right node
        Rectangle2 moved = box(crowded);
        assertEquals(75, moved.x, 1e-9);
        assertEquals(-37, moved.y, 1e-9);
        // The stored parameter is the box's x less the left node's x, so it follows the move.
        assertEquals(moved.x - graph.getX(left), ((Point) crowded.getParameter()).x, 1e-9);
        // 38 is the anchor y of 50 less the label height of 12, which is the box the label started
        // with, so the free label was not moved.
        assertEquals(38, box(free).y, 1e-9);
        // 9 is 21 less 12, so a label over its own node keeps its place.
        assertEquals(9, box(onOwnNode).y, 1e-9);
    }

    @Test
    void keepsLabelsTheSwitchOrTheirFlagsHoldAndMovesEdgeLabelsOffTheEdge() {
        Port held = nodeLabel(60, 20);
        NodeMap switches = new NodeMap();
        // A false switch keeps this label where it is even though it overlaps the right node, as
        // the x of 60 checked below shows.
        switches.put(held, false);
        Edge edge = graph.createEdge(left, right);
        // Flags 8 hold this label in place, while flags 0 leave the next one free to move.
        EdgeLabel blocked = edgeLabel(edge, 8);
        EdgeLabel crossing = edgeLabel(edge, 0);
        switches.put(blocked, true);
        switches.put(crossing, true);
        new LabelPlacer().layout(graph, switches);
        assertEquals(60, box(held).x, 1e-9);
        // 10 is the anchor y of 20 less the height of 10, so the held edge label keeps its place
        // despite its true switch.
        assertEquals(10, blocked.getPlacement().getBoundingBox().y, 1e-9);
        Rectangle2 moved = crossing.getPlacement().getBoundingBox();
        // The test takes the edge to run at y 15, so the moved label must lie wholly above or
        // below that line.
        assertTrue(moved.y + moved.height < 15 || moved.y > 15);
        assertFalse(moved.intersects(graph.getNodeRect(right)));
    }

    @Test
    void drawsFlatAndSteepLinesAndFillsRotatedBoxes() {
        OccupancyGrid flat = new OccupancyGrid(-2, -2, 10, 10);
        // With a cell size of 15, the flat line to (45,20) covers cells 0 to 2 in row 0 and steps
        // into row 1 at columns 2 and 3.
        LabelPlacer.drawSegment(flat, new Point(0, 0), new Point(45, 20), 15);
        OccupancyGrid steep = new OccupancyGrid(-2, -2, 10, 10);
        // The mirror image, to (20,45), must set the same cells with rows and columns swapped.
        LabelPlacer.drawSegment(steep, new Point(0, 0), new Point(20, 45), 15);
        for (int i = 0; i < 3; i++) {
            assertTrue(flat.isSet(i, 0));
            assertTrue(steep.isSet(0, i));
        }
        assertTrue(flat.isSet(2, 1) && flat.isSet(3, 1) && steep.isSet(1, 2) && steep.isSet(1, 3));
        assertFalse(flat.isSet(3, 0) || steep.isSet(0, 3) || flat.isSet(0, 1));

        // s is both the sine and the cosine of 45 degrees, so the 10 by 10 box is turned into a
        // diamond.
        double s = Math.sqrt(0.5);
        OccupancyGrid diamond = LabelPlacer.rasterize(new LabelPlacement(0, 0, 10, 10, s, -s), 1);
        // Column 7 is set from row -6 to row 6, while the cells to the far sides and past the top
        // corner stay clear, which fits a diamond and not an upright box.
        assertTrue(diamond.isSet(7, 0) && diamond.isSet(7, -6) && diamond.isSet(7, 6));
        assertFalse(diamond.isSet(1, -6) || diamond.isSet(13, 6) || diamond.isSet(7, -9));
    }
}
