/*
 * Tests SegmentBuilder, which turns a connector's polyline into segments: a joint with a radius at
 * each turn, or one Bridge where two close opposite turns meet. It also checks the point path the
 * builder gives. The path helper makes connectors from coordinate pairs, and build runs the
 * builder with a fresh Layouter in plain or optimized mode.
 */
package app.layout.routing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.geom.Point;
import app.graph.Edge;
import app.graph.GraphNode;
import app.graph.Path;
import app.layout.LayoutGraph;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class SegmentBuilderTest {

    /**
     * Expects an even count of values read as x, y pairs; each Layout links to the one made before
     * it (the first to null), so the steps chain in input order.
     */
    private static Connector path(double... xy) {
        List steps = new ArrayList();
        Layout previous = null;
        for (int i = 0; i < xy.length; i += 2) {
            previous = new Layout(new Node(xy[i], xy[i + 1]), null, null, 0, previous);
            steps.add(previous);
        }
        return new Connector(new ConnectorKey(steps), null);
    }

    private static List build(Connector connector, boolean optimized) {
        return new SegmentBuilder(new Layouter(), connector, optimized).getSegments();
    }

    /**
     * Casts to Joint, so call it only on segments known to be joints; a Bridge here would throw
     * ClassCastException.
     */
    private static double radius(Object segment) {
        return ((Joint) segment).getRadius();
    }

    @Test
    void mergesCloseOppositeTurnsIntoABridge() {
        // The path goes up, turns right at (0, 20), then turns left at (8, 20); these opposite
        // turns sit only 8 apart and are merged into a single Bridge.
        List z = build(path(0, 0, 0, 20, 8, 20, 8, 40), false);
        assertEquals(1, z.size());
        assertTrue(z.get(0) instanceof Bridge);
        // turning the same way twice makes two joints, clipped by the short middle line
        List u = build(path(0, 0, 0, 20, 8, 20, 8, 0), false);
        // Each radius is clipped to 4, half the 8-long middle line, so both arcs fit on it.
        assertEquals(2, u.size());
        assertEquals(4, radius(u.get(0)), 1e-9);
        assertEquals(4, radius(u.get(1)), 1e-9);
        // a middle line longer than the spacing keeps the joints apart
        List wide = build(path(0, 0, 0, 20, 30, 20, 30, 40), false);
        // With a 30-long middle line nothing clips, and the joint keeps radius 5.
        assertEquals(2, wide.size());
        assertEquals(5, radius(wide.get(0)), 1e-9);
    }

    @Test
    void clipsRadiiOrTakesThemFromTheOffsets() {
        // The first leg is only 4 long, which clips the first joint's radius to 2, half that
        // length.
        Connector connector = path(0, 0, 0, 4, 30, 4, 30, 40);
        assertEquals(2, radius(build(connector, false).get(0)), 1e-9);
        List offsets = new ArrayList();
        offsets.add(3.0);
        connector.offsets = offsets;
        // In optimized mode the radii come from connector.offsets: the first joint takes 3, and
        // the second joint, beyond the one-element list, gets 0.
        List optimized = build(connector, true);
        assertEquals(3, radius(optimized.get(0)), 1e-9);
        assertEquals(0, radius(optimized.get(1)), 1e-9);

        // The router lays out an edge between two 40×40 nodes, with two more nodes in the graph,
        // and the builder makes a single joint of radius 5 from the routed connector.
        LayoutGraph graph = new LayoutGraph();
        GraphNode s = graph.createNode(0, 0, 40, 40);
        Edge edge = graph.createEdge(s, graph.createNode(300, 200, 40, 40));
        graph.createNode(0, 100, 40, 40);
        graph.createNode(318, 400, 2, 2);
        Router router = new Router(graph);
        router.route();
        List routed = new SegmentBuilder(router, router.getConnectors().findConnector(edge), false).getSegments();
        assertEquals(1, routed.size());
        assertEquals(5, radius(routed.get(0)), 1e-9);

        // toPath gives the ends of the single turn's arc: 5 before the corner (0, 20) on the first
        // leg, which is (0, 15), and 5 after it on the second leg, which is (5, 20).
        Path points = new SegmentBuilder(new Layouter(), path(0, 0, 0, 20, 30, 20), false).toPath();
        assertEquals(2, points.size());
        assertEquals(new Point(0, 15), points.get(0));
        assertEquals(new Point(5, 20), points.get(1));
    }
}
