/*
 * Finds directed cycles by Kahn's ordering. topologicalOrder counts each node's incoming edges and
 * seeds a list with the nodes that have none. It then walks that list while it grows, lowering the
 * count of each out-edge target and appending a target once its count reaches 0. Nodes on or
 * behind a cycle never reach 0, so the list falls short and hasCycle reports true.
 */
package app.algo;

import app.graph.EdgeCursor;
import app.graph.GraphNode;
import app.graph.MeshGraph;
import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  Checks on graphs.
 **/
public final class GraphChecks {

    private GraphChecks() {
    }

    /**
     *  Returns whether the graph has a directed cycle.
     **/
    public static boolean hasCycle(MeshGraph graph) {
        return topologicalOrder(graph) == null;
    }

    /**
     *  Returns the nodes so that each edge runs forward, or null when a
     *  cycle makes that impossible.
     **/
    static List topologicalOrder(MeshGraph graph) {
        Map inDegree = new HashMap();
        List order = new ArrayList();
        int count = 0;
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            int degree = 0;
            for (EdgeCursor ec = nc.node().inEdges(); ec.ok(); ec.next()) {
                degree++;
            }
            inDegree.put(nc.node(), degree);
            if (degree == 0) {
                order.add(nc.node());
            }
            count++;
        }
        // The list doubles as the queue: i reads it while targets are appended behind, so each
        // node is expanded once.
        for (int i = 0; i < order.size(); i++) {
            for (EdgeCursor ec = ((GraphNode) order.get(i)).outEdges(); ec.ok(); ec.next()) {
                GraphNode target = ec.edge().getTarget();
                int degree = (Integer) inDegree.get(target) - 1;
                inDegree.put(target, degree);
                if (degree == 0) {
                    order.add(target);
                }
            }
        }
        // For example, a graph whose only edges are a->b and b->a seeds nothing, so it gives null.
        return order.size() == count ? order : null;
    }
}
