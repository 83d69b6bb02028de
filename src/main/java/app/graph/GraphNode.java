package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 *  A node of a graph; it knows the edges that touch it.
 **/
public class GraphNode {

    final List edges = new ArrayList();

    /**
     *  Returns the edges that touch this node, outgoing and incoming.
     **/
    public EdgeCursor edges() {
        return new EdgeCursor(edges);
    }

    /**
     *  Returns the edges that leave this node.
     **/
    public EdgeCursor outEdges() {
        return new EdgeCursor(adjacent(true));
    }

    /**
     *  Returns the edges that enter this node.
     **/
    public EdgeCursor inEdges() {
        return new EdgeCursor(adjacent(false));
    }

    private List adjacent(boolean out) {
        List result = new ArrayList();
        for (Object e : edges) {
            if ((out ? ((Edge) e).getSource() : ((Edge) e).getTarget()) == this) {
                result.add(e);
            }
        }
        return result;
    }

    /**
     *  Returns the number of edges that touch this node; a self-loop counts twice.
     **/
    public int getDegree() {
        return edges.size();
    }
}
