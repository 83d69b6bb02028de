/*
 * Tests Router.route on boxes in a LayoutGraph: plain axis-parallel routes, routes leaving groups
 * set up through GraphState.PARENT_KEY, and edges grouped by a shared value under
 * LayoutKeys.SOURCE_KEY or TARGET_KEY. It also checks that maps stored before routing come back as
 * the same instances and that keys unset before stay unset.
 */
package app.layout.routing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.GraphNode;
import app.graph.NodeMap;
import app.layout.BendPoints;
import app.layout.LayoutGraph;
import app.layout.LayoutKeys;
import app.layout.Spec;
import app.layout.stage.GraphState;
import org.junit.jupiter.api.Test;

class RouterTest {

    /**
     * A graph data key under which the test stores a map, only to check that route hands back the
     * same instance.
     */
    private static final String DESCRIPTORS =
        "y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY";
    private final LayoutGraph graph = new LayoutGraph();
    /**
     * hub and east share the centre line y = 20; southEast lies 200 below east, with centre
     * (320,220).
     */
    private final GraphNode hub = graph.createNode(0, 0, 40, 40);
    private final GraphNode east = graph.createNode(300, 0, 40, 40);
    private final GraphNode southEast = graph.createNode(300, 200, 40, 40);

    /**
     * Compares the bend count and every bend exactly, with no tolerance.
     */
    private void assertBends(Edge edge, double... xy) {
        BendPoints bends = graph.getBends(edge);
        assertEquals(xy.length / 2, bends.size());
        for (int i = 0; i < bends.size(); i++) {
            assertEquals(new Point(xy[2 * i], xy[2 * i + 1]), bends.get(i));
        }
    }

    /**
     * Gives both edges the same value object, which is what groups them.
     */
    private EdgeMap grouping(Edge a, Edge b) {
        EdgeMap values = new EdgeMap();
        Object value = new Object();
        values.put(a, value);
        values.put(b, value);
        return values;
    }

    @Test
    void routesAroundBoxesWithoutGroupingValues() {
        Edge straight = graph.createEdge(hub, east);
        Edge bent = graph.createEdge(hub, southEast);
        new Router(graph).route();
        assertBends(straight);
        // The bent edge drops from hub's centre x 20 to southEast's centre y 220, with one bend.
        assertBends(bent, 20, 220);
    }

    @Test
    void routesEdgesOutOfTheirGroupsAroundOtherBoxes() {
        GraphNode group = graph.createNode(0, 400, 100, 100);
        GraphNode k = graph.createNode(10, 410, 20, 20);
        GraphNode j = graph.createNode(60, 460, 20, 20);
        GraphNode m = graph.createNode(200, 420, 20, 20);
        // A tall box at x 140..160 stands between the group and m.
        graph.createNode(140, 400, 20, 100);
        NodeMap parents = new NodeMap();
        parents.put(k, group);
        parents.put(j, group);
        graph.setValues(GraphState.PARENT_KEY, parents);
        Edge out = graph.createEdge(k, m);
        Edge in = graph.createEdge(m, j);
        Edge inside = graph.createEdge(k, j);
        new Router(graph).route();
        // out climbs from k's centre x 20 to y 400, the top of both the group and the tall box,
        // and comes down at m's centre x 210; in takes the same line back to j at x 70; inside
        // stays in the group with one bend.
        assertBends(out, 20, 400, 210, 400);
        assertBends(in, 210, 400, 70, 400);
        assertBends(inside, 20, 470);
    }

    @Test
    void groupedEdgesLeaveTogetherAndEverythingIsRestored() {
        Edge straight = graph.createEdge(hub, east);
        Edge bent = graph.createEdge(hub, southEast);
        EdgeMap sources = grouping(straight, bent);
        graph.setValues(LayoutKeys.SOURCE_KEY, sources);
        EdgeMap paths = new EdgeMap();
        graph.setValues(LayoutKeys.PATH_KEY, paths);
        EdgeMap specs = new EdgeMap();
        graph.setValues(Spec.EDGE_KEY, specs);
        EdgeMap costs = new EdgeMap();
        graph.setValues(DESCRIPTORS, costs);
        new Router(graph).route();
        assertBends(straight);
        // the bent edge runs along the straight one up to its target's box
        assertBends(bent, 290, 20, 290, 220);
        // Each map comes back as the very instance the test stored before routing.
        assertSame(sources, graph.getValues(LayoutKeys.SOURCE_KEY));
        assertSame(paths, graph.getValues(LayoutKeys.PATH_KEY));
        assertSame(specs, graph.getValues(Spec.EDGE_KEY));
        assertSame(costs, graph.getValues(DESCRIPTORS));
        // Keys that held nothing before route still hold nothing after it.
        assertNull(graph.getValues(LayoutKeys.TARGET_KEY));
        assertNull(graph.getValues(LayoutKeys.SELECTION_KEY));
        assertNull(graph.getValues(RoutingKeys.GROUP_KEY));
    }

    @Test
    void edgesGroupedAtTheirTargetAreTurnedBack() {
        Edge straight = graph.createEdge(east, hub);
        Edge bent = graph.createEdge(southEast, hub);
        // The shared value now sits at the target end, so the edges meet at hub.
        graph.setValues(LayoutKeys.TARGET_KEY, grouping(straight, bent));
        new Router(graph).route();
        // Each edge keeps its direction: bent still starts at southEast, its bends run from
        // (290,220) to (290,20), the mirror of the source-grouped case, and its source point is
        // southEast's centre (320,220).
        assertSame(southEast, bent.getSource());
        assertSame(hub, bent.getTarget());
        assertBends(bent, 290, 220, 290, 20);
        assertEquals(new Point(320, 220), graph.getSourcePoint(bent));
    }
}
