/*
 * Tests how the router's ConnectorCache answers findConnector: it creates a connector for an edge
 * from a leaf inside a group to a node outside, returns a registered connector for other edges,
 * and prefers a registered key's connector over both.
 */
package app.layout.routing;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.graph.Edge;
import app.graph.GraphNode;
import app.graph.NodeMap;
import app.layout.LayoutGraph;
import app.layout.stage.GraphState;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class ConnectorCacheTest {

    @Test
    void findsConnectorsByKeyThenRegisteredThenNewForExternalLeafEdgesWithPorts() {
        // child sits inside group through the parent map; other and the later nodes are top-level.
        LayoutGraph graph = new LayoutGraph();
        GraphNode group = graph.createNode(0, 0, 100, 100);
        GraphNode child = graph.createNode(10, 10, 20, 20);
        GraphNode other = graph.createNode(200, 0, 20, 20);
        NodeMap parents = new NodeMap();
        parents.put(child, group);
        graph.setValues(GraphState.PARENT_KEY, parents);
        Router router = new Router(graph);
        // The cache is taken from the router only after routing.
        router.route();
        ConnectorCache cache = router.getConnectors();

        Edge leaf = graph.createEdge(child, other);
        Connector found = cache.findConnector(leaf);
        assertNotNull(found);
        // A second lookup returns the same connector, so the first one is kept.
        assertSame(found, cache.findConnector(leaf));
        // Neither an edge from a group to its own child nor one between two top-level nodes gets a
        // connector.
        assertNull(cache.findConnector(graph.createEdge(group, child)));
        assertNull(cache.findConnector(graph.createEdge(other, graph.createNode(400, 0, 20, 20))));

        Edge toGroup = graph.createEdge(other, group);
        // An edge to the group node itself has a connector only once one is registered.
        assertNull(cache.findConnector(toGroup));
        Connector registered = new Connector(toGroup, router);
        cache.registerConnector(toGroup, registered);
        assertSame(registered, cache.findConnector(toGroup));
        ConnectorKey key = new ConnectorKey(new ArrayList());
        cache.registerKey(toGroup, key);
        // Once a key is registered for the edge, lookups return the key's connector instead of the
        // registered one, and the key keeps mapping to the same connector.
        assertSame(cache.getConnector(key), cache.findConnector(toGroup));
        assertSame(cache.getConnector(key), cache.getConnector(key));
    }
}
