/*
 * Exercises how EdgeEndLayouter moves edge ends with the EndAdjuster maps stored under
 * EndAdjuster.SOURCE and TARGET, and how LabelLayouter keeps ends whose side entry is flagged.
 * Each test builds boxes in a LayoutGraph, stores per-edge maps, runs one layout and reads back
 * ends and bends. Ends read back in absolute coordinates and, untouched, sit at the box centres.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeMap;
import org.junit.jupiter.api.Test;

class EdgeEndLayouterTest {

    private final LayoutGraph graph = new LayoutGraph();
    /**
     * The two 40×30 boxes face each other along y = 15, with centres (20,15) and (220,15), so the
     * edge starts with no bends.
     */
    private final Edge straight = graph.createEdge(graph.createNode(0, 0, 40, 30),
        graph.createNode(200, 0, 40, 30));

    /**
     * Installs one adjuster per end for the straight edge only, then runs the layouter once.
     */
    private void adjustWith(EndAdjuster source, EndAdjuster target) {
        EdgeMap sources = new EdgeMap();
        sources.put(straight, source);
        EdgeMap targets = new EdgeMap();
        targets.put(straight, target);
        graph.setValues(EndAdjuster.SOURCE, sources);
        graph.setValues(EndAdjuster.TARGET, targets);
        new EdgeEndLayouter().doLayout(graph);
    }

    private static void assertPoint(double x, double y, Point p) {
        assertEquals(x, p.x, 1e-9);
        assertEquals(y, p.y, 1e-9);
    }

    @Test
    void clipsBothEndsOfAStraightEdgeToTheBoxes() {
        adjustWith(new ClippingEndAdjuster(), new ClippingEndAdjuster());
        // Clipping moves each end from its box centre to the border facing the other box: x 40 is
        // the source's right side and x 200 the target's left side.
        assertPoint(40, 15, graph.getSourcePoint(straight));
        assertPoint(200, 15, graph.getTargetPoint(straight));
        assertEquals(0, graph.getBends(straight).size());
    }

    @Test
    void keepsTheBendOfABentEdge() {
        // The bend (20,265) lies straight below the source centre (20,115) and level with the
        // target centre (120,265), so each end leaves its box along an axis.
        Edge bent = graph.createEdge(graph.createNode(0, 100, 40, 30),
            graph.createNode(100, 250, 40, 30));
        graph.getBends(bent).add(20, 265);
        EdgeMap adjusters = new EdgeMap();
        adjusters.put(bent, new ClippingEndAdjuster());
        graph.setValues(EndAdjuster.SOURCE, adjusters);
        graph.setValues(EndAdjuster.TARGET, adjusters);
        new EdgeEndLayouter().doLayout(graph);
        // Clipped at the source's bottom border y = 130 and the target's left border x = 100, with
        // the single bend kept as it was.
        assertPoint(20, 130, graph.getSourcePoint(bent));
        assertPoint(100, 265, graph.getTargetPoint(bent));
        assertEquals(1, graph.getBends(bent).size());
        assertPoint(20, 265, graph.getBends(bent).get(0));
    }

    @Test
    void keepsTheOldEndAsABendWhenTheNewEndLeavesTheLine() {
        // These adjusters answer offsets from the box centre, so the ends become (20,0) and
        // (220,30).
        adjustWith((box, x, y, dx, dy) -> new Point(0, -15),
            (box, x, y, dx, dy) -> new Point(0, 15));
        assertPoint(20, 0, graph.getSourcePoint(straight));
        assertPoint(220, 30, graph.getTargetPoint(straight));
        // The new ends no longer lie on the line between the old ones, so each old centre end
        // stays behind as a bend, source side first.
        assertEquals(2, graph.getBends(straight).size());
        assertPoint(20, 15, graph.getBends(straight).get(0));
        assertPoint(220, 15, graph.getBends(straight).get(1));
    }

    @Test
    void leavesFlaggedEndsAndEndsWithinTheTolerance() {
        EdgeMap sides = new EdgeMap();
        // The flagged source side makes the layouter leave the source end alone even with a
        // clipping adjuster.
        sides.put(straight, Side.of((byte) 4, true));
        graph.setValues(LayoutKeys.SOURCE_SIDE, sides);
        // The target adjuster moves its end by only 0.1 in each axis, which stays within the
        // tolerance, so the target keeps its centre.
        adjustWith(new ClippingEndAdjuster(), (box, x, y, dx, dy) -> new Point(0.1, 0.1));
        assertPoint(20, 15, graph.getSourcePoint(straight));
        assertPoint(220, 15, graph.getTargetPoint(straight));
    }

    @Test
    void labelLayouterKeepsFlaggedEndsAcrossTheDelegate() {
        EdgeMap sides = new EdgeMap();
        // Only the target side is flagged, so only the target end is restored after the delegate
        // runs.
        sides.put(straight, Side.of((byte) 8, true));
        graph.setValues(LayoutKeys.TARGET_SIDE, sides);
        LabelLayouter layouter = new LabelLayouter();
        layouter.setDelegate(new Layouter() {
            public boolean canLayout(LayoutGraph g) {
                return true;
            }

            public void doLayout(LayoutGraph g) {
                // The delegate's (5,5) is taken relative to the source centre (20,15) and reads
                // back as (25,20), while the flagged target returns to (220,15).
                g.setSourcePoint(straight, new Point(5, 5));
                g.setTargetPoint(straight, new Point(5, 5));
            }
        });
        layouter.doLayout(graph);
        assertPoint(25, 20, graph.getSourcePoint(straight));
        assertPoint(220, 15, graph.getTargetPoint(straight));
    }
}
