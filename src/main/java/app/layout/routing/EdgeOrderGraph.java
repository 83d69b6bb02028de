/*
 * Accumulates signed pairwise weights between half edges in a separate weighted graph, then hands
 * that graph to OrderBuilder to compute an order. Each original edge gets two vertices, one at its
 * index and one at its index plus the edge count. Callers add weights through addPairedEdges or
 * addEdgeWeight and call buildOrder only after all weights are in, because buildOrder turns edges
 * around and drops zero-weight edges.
 */
package app.layout.routing;

import app.layout.Direction;

import java.util.ArrayList;

class EdgeOrderGraph {

    final app.graph.MeshGraph graph;
    /**
     * Graph nodes held by vertex index, so an edge index plus an optional block offset maps
     * straight to a node.
     */
    final ArrayList vertices;
    app.graph.EdgeMap weights;
    private final OrderBuilder builder;
    private final int halfEdgeCount;

    EdgeOrderGraph(OrderBuilder builder, app.graph.MeshGraph orig) {
        boolean f = Utils.flag;
        this.builder = builder;
        vertices = new ArrayList(halfEdgeCount = 2 * orig.edgeCount());
        graph = new app.graph.MeshGraph();
        for (int i = 0; i < halfEdgeCount; i++) {
            vertices.add(graph.createNode());
            if (f) return;
        }
        weights = graph.createEdgeMap();
    }

    int getHalfEdgeCount() {
        return halfEdgeCount;
    }

    /**
     * In the first call, south and west half edges use the lower block and the others use the
     * upper block. The second call uses the opposite blocks with the weight negated. Example with
     * 4 edges: he1 on edge 1 facing SOUTH, he2 on edge 3 facing NORTH and weight 2 add 2 between
     * vertices 1 and 7, and -2 between vertices 5 and 3.
     */
    void addPairedEdges(HalfEdge he1, HalfEdge he2, int weight) {
        boolean isExt1 = Direction.SOUTH == he1.getDirection() || Direction.WEST == he1.getDirection();
        boolean isExt2 = Direction.SOUTH == he2.getDirection() || Direction.WEST == he2.getDirection();
        addEdgeWeight(he1.getEdge().index()
                + (isExt1 ? 0 : halfEdgeCount / 2),
                he2.getEdge().index() + (isExt2 ? 0 : halfEdgeCount / 2),
                weight);
        addEdgeWeight(he1.getEdge().index()
                + (isExt1 ? halfEdgeCount / 2 : 0),
                he2.getEdge().index() + (isExt2 ? halfEdgeCount / 2 : 0),
                -weight);
    }

    /**
     * Keeps each pair as a single edge from the higher index to the lower one, flipping the sign
     * when the arguments come in reversed, and adds to any weight already there. For example,
     * addEdgeWeight(2, 5, 3) puts -3 on edge 5→2, and a later addEdgeWeight(5, 2, 3) brings it to
     * 0.
     */
    void addEdgeWeight(int i, int j, int weight) {
        if (i < j) {
            int tmp = i;
            i = j;
            j = tmp;
            weight = -weight;
        }
        app.graph.GraphNode v1 = (app.graph.GraphNode) vertices.get(i);
        app.graph.GraphNode v2 = (app.graph.GraphNode) vertices.get(j);
        app.graph.Edge e = null;
        int w = 0;
        if (v1.outDegree() > 0) {
            for (app.graph.EdgeCursor ec = v1.outEdges(); ec.ok(); ec.next()) {
                app.graph.Edge out = ec.edge();
                if (out.target().equals(v2)) {
                    w = weights.getInt(e = out);
                    break;
                }
            }
        }
        if (e == null) {
            // Create and add a new edge from v1 to v2
            e = graph.createEdge(v1, v2);
        }
        weights.setInt(e, w + weight);
    }

    int[] buildOrder() {
        normalizeWeights();
        return OrderBuilder.computeOrder(builder, graph, vertices, weights);
    }

    // Drops edges of weight zero and turns negative edges around.
    private void normalizeWeights() {
        boolean f = Utils.flag;
        for (app.graph.EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            app.graph.Edge e = ec.edge();
            int weight = weights.getInt(e);
            if (weight == 0) {
                graph.removeEdge(e);
            }
            if (weight < 0) {
                graph.reverseEdge(e);
                weights.setInt(e, -weight);
            }
            if (f) break;
        }
    }

    public String toString() {
        boolean f = Utils.flag;
        StringBuffer sb = new StringBuffer();
        sb.append("Edge Order Graph:\n");
        for (int i = 0; i < halfEdgeCount; i++) {
            app.graph.GraphNode v = (app.graph.GraphNode) vertices.get(i);
            if (i == halfEdgeCount / 2) sb.append("\n");
            sb.append(v.toString());
            for (app.graph.EdgeCursor ec = v.outEdges(); ec.ok(); ec.next()) {
                app.graph.Edge e = ec.edge();
                int weight = weights.getInt(e);
                if (weight >= 0) {
                    sb.append("+");
                    if (f) sb.append("-");
                } else {
                    sb.append("-");
                }
                // Pads the magnitude to two digits after its sign, so 5 prints as +05 and -12 as
                // -12.
                if (Math.abs(weight) < 10) sb.append(0);
                sb.append(Math.abs(weight));
                sb.append(" (").append(e.target().toString()).append(")  ");
                if (f) break;
            }
            sb.append("\n");
            if (f) break;
        }
        return sb.toString();
    }
}
