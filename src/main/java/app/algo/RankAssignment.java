package app.algo;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.LayoutValues;
import app.graph.MeshGraph;
import app.graph.NodeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  Assigns integer ranks to the nodes of an acyclic graph by the network
 *  simplex method: rank(target) - rank(source) is at least the edge's
 *  minimum length on every edge, and the sum over the edges of cost times
 *  (rank(target) - rank(source)) is as small as it can be.
 **/
public final class RankAssignment {

    private int[] from;
    private int[] to;
    private int[] length;
    private int[] cost;
    private int[] rank;
    private boolean[] tree;

    private RankAssignment() {
    }

    /**
     *  Stores the rank of each node in ranks, as an Integer.
     *
     *  @param graph       an acyclic graph
     *  @param ranks       takes the ranks
     *  @param costs       the int cost of each edge; missing is 0
     *  @param minLengths  the int minimum length of each edge; missing is 0
     **/
    public static void assignRanks(MeshGraph graph, NodeMap ranks, LayoutValues costs,
        LayoutValues minLengths) {
        List nodes = GraphChecks.topologicalOrder(graph);
        Map index = new HashMap();
        for (int i = 0; i < nodes.size(); i++) {
            index.put(nodes.get(i), i);
        }
        List edges = new ArrayList();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            edges.add(ec.edge());
        }
        RankAssignment r = new RankAssignment();
        int m = edges.size();
        r.from = new int[m];
        r.to = new int[m];
        r.length = new int[m];
        r.cost = new int[m];
        r.tree = new boolean[m];
        r.rank = new int[nodes.size()];
        for (int e = 0; e < m; e++) {
            Edge edge = (Edge) edges.get(e);
            r.from[e] = (Integer) index.get(edge.getSource());
            r.to[e] = (Integer) index.get(edge.getTarget());
            r.length[e] = minLengths.getInt(edge);
            r.cost[e] = costs.getInt(edge);
        }
        r.solve();
        for (int i = 0; i < nodes.size(); i++) {
            ranks.put(nodes.get(i), r.rank[i]);
        }
    }

    private int slack(int e) {
        return rank[to[e]] - rank[from[e]] - length[e];
    }

    private void solve() {
        // Longest path ranks: the nodes are in topological order, and the edges
        // leaving each node are relaxed in that order as well.
        for (int u = 0; u < rank.length; u++) {
            for (int e = 0; e < from.length; e++) {
                if (from[e] == u) {
                    rank[to[e]] = Math.max(rank[to[e]], rank[u] + length[e]);
                }
            }
        }
        feasibleTree();
        int start = 0;
        while (true) {
            int leave = -1;
            boolean[] tail = null;
            for (int k = 0; k < from.length && leave < 0; k++) {
                int e = (start + k) % from.length;
                if (tree[e]) {
                    tail = tailSide(e);
                    if (cutValue(tail) < 0) {
                        leave = e;
                    }
                }
            }
            if (leave < 0) {
                return;
            }
            int enter = -1;
            for (int e = 0; e < from.length; e++) {
                if (!tree[e] && !tail[from[e]] && tail[to[e]]
                        && (enter < 0 || slack(e) < slack(enter))) {
                    enter = e;
                }
            }
            // no edge bounds the cut: the costs are unbounded, keep the ranks
            if (enter < 0) {
                return;
            }
            int delta = slack(enter);
            for (int v = 0; v < rank.length; v++) {
                if (tail[v]) {
                    rank[v] -= delta;
                }
            }
            tree[leave] = false;
            tree[enter] = true;
            start = leave + 1;
        }
    }

    /**
     * Grows a spanning tree of tight edges over each connected part, shifting the part's ranks
     * by the smallest slack of an edge that leaves it.
     */
    private void feasibleTree() {
        boolean[] reached = new boolean[rank.length];
        for (int root = 0; root < rank.length; root++) {
            if (reached[root]) {
                continue;
            }
            boolean[] part = new boolean[rank.length];
            part[root] = true;
            reached[root] = true;
            while (true) {
                boolean grown = true;
                while (grown) {
                    grown = false;
                    for (int e = 0; e < from.length; e++) {
                        if (part[from[e]] != part[to[e]] && slack(e) == 0) {
                            int v = part[from[e]] ? to[e] : from[e];
                            part[v] = true;
                            reached[v] = true;
                            tree[e] = true;
                            grown = true;
                        }
                    }
                }
                int best = -1;
                for (int e = 0; e < from.length; e++) {
                    if (part[from[e]] != part[to[e]] && (best < 0 || slack(e) < slack(best))) {
                        best = e;
                    }
                }
                if (best < 0) {
                    break;
                }
                int delta = part[from[best]] ? slack(best) : -slack(best);
                for (int v = 0; v < rank.length; v++) {
                    if (part[v]) {
                        rank[v] += delta;
                    }
                }
            }
        }
    }

    /**
     * Returns the nodes that stay joined to the tree edge's source when the edge is cut.
     */
    private boolean[] tailSide(int cut) {
        boolean[] tail = new boolean[rank.length];
        tail[from[cut]] = true;
        boolean grown = true;
        while (grown) {
            grown = false;
            for (int e = 0; e < from.length; e++) {
                if (tree[e] && e != cut && tail[from[e]] != tail[to[e]]) {
                    tail[from[e]] = true;
                    tail[to[e]] = true;
                    grown = true;
                }
            }
        }
        return tail;
    }

    /**
     * The cost of the edges from the tail side to the other side, less the cost of those back.
     */
    private int cutValue(boolean[] tail) {
        int value = 0;
        for (int e = 0; e < from.length; e++) {
            if (tail[from[e]] && !tail[to[e]]) {
                value += cost[e];
            } else if (!tail[from[e]] && tail[to[e]]) {
                value -= cost[e];
            }
        }
        return value;
    }
}
