package app.layout.routing;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.GraphNode;
import app.graph.MeshGraph;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Orders the vertices of a weighted graph so that its edges run forward: edges are kept heaviest
 * first, an edge that would close a cycle with the kept ones is dropped, and the kept ones are
 * sorted topologically, the lowest vertex index first where the edges leave a choice.
 */
class OrderBuilder {

    /**
     * Returns the vertex indices in order.
     */
    static int[] computeOrder(OrderBuilder builder, MeshGraph graph, List vertices,
        final EdgeMap weights) {
        List edges = new ArrayList();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            edges.add(ec.edge());
        }
        edges.sort(new Comparator() {
            public int compare(Object a, Object b) {
                return weights.getInt(b) - weights.getInt(a);
            }
        });
        List kept = new ArrayList();
        for (Object e : edges) {
            Edge edge = (Edge) e;
            if (!reaches(kept, edge.target(), edge.source())) {
                kept.add(edge);
            }
        }
        int[] order = new int[vertices.size()];
        Set placed = new HashSet();
        for (int k = 0; k < order.length; k++) {
            for (int i = 0; i < vertices.size(); i++) {
                Object v = vertices.get(i);
                if (!placed.contains(v) && !hasOpenPredecessor(kept, v, placed)) {
                    order[k] = i;
                    placed.add(v);
                    break;
                }
            }
        }
        return order;
    }

    private static boolean hasOpenPredecessor(List edges, Object node, Set placed) {
        for (Object e : edges) {
            if (((Edge) e).target() == node && !placed.contains(((Edge) e).source())) {
                return true;
            }
        }
        return false;
    }

    private static boolean reaches(List edges, GraphNode from, GraphNode to) {
        List open = new ArrayList();
        Set seen = new HashSet();
        open.add(from);
        while (!open.isEmpty()) {
            Object node = open.remove(open.size() - 1);
            if (node == to) {
                return true;
            }
            if (seen.add(node)) {
                for (Object e : edges) {
                    if (((Edge) e).source() == node) {
                        open.add(((Edge) e).target());
                    }
                }
            }
        }
        return false;
    }
}
