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
     *  Returns the number of edges that touch this node; a self-loop counts twice.
     **/
    public int getDegree() {
        return edges.size();
    }
}
