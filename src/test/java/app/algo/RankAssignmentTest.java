package app.algo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.GraphNode;
import app.graph.MeshGraph;
import app.graph.NodeMap;
import org.junit.jupiter.api.Test;

class RankAssignmentTest {

    @Test
    void keepsMinimumLengthsAtMinimalCost() {
        MeshGraph graph = new MeshGraph();
        GraphNode s = graph.createNode();
        GraphNode x = graph.createNode();
        GraphNode y = graph.createNode();
        GraphNode z = graph.createNode();
        EdgeMap costs = new EdgeMap();
        EdgeMap lengths = new EdgeMap();
        Edge sx = graph.createEdge(s, x);
        lengths.setInt(sx, 1);
        costs.setInt(sx, 1);
        Edge yx = graph.createEdge(y, x);
        lengths.setInt(yx, 5);
        costs.setInt(yx, 10);
        Edge xz = graph.createEdge(x, z);
        lengths.setInt(xz, 2);
        NodeMap ranks = new NodeMap();
        RankAssignment.assignRanks(graph, ranks, costs, lengths);
        // longest path ranks cost 55; pulling s up to x costs 51
        assertEquals(1, ranks.getInt(x) - ranks.getInt(s));
        assertEquals(5, ranks.getInt(x) - ranks.getInt(y));
        assertTrue(ranks.getInt(z) - ranks.getInt(x) >= 2);
    }

    @Test
    void findsCycles() {
        MeshGraph graph = new MeshGraph();
        GraphNode a = graph.createNode();
        GraphNode b = graph.createNode();
        GraphNode c = graph.createNode();
        graph.createEdge(a, b);
        graph.createEdge(b, c);
        graph.createEdge(a, c);
        assertFalse(GraphChecks.hasCycle(graph));
        graph.createEdge(c, a);
        assertTrue(GraphChecks.hasCycle(graph));
    }
}
