package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 *  A node of a graph; it knows the edges that touch it.
 **/
public class GraphNode {

    final List edges = new ArrayList();
    int index;

    /**
     *  Returns the place of this node among the nodes of its graph, counted from 0.
     **/
    public int index() {
        return index;
    }

    /**
     *  Returns the nodes joined to this one by an edge, each once.
     **/
    public NodeCursor neighbors() {
        List result = new ArrayList();
        for (Object e : edges) {
            GraphNode other = ((Edge) e).opposite(this);
            if (!result.contains(other)) {
                result.add(other);
            }
        }
        return new NodeCursor(result);
    }

    /**
     *  Returns an edge between this node and the other, in either direction, or null.
     **/
    public Edge getEdgeTo(GraphNode other) {
        for (Object e : edges) {
            if (((Edge) e).opposite(this) == other) {
                return (Edge) e;
            }
        }
        return null;
    }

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

    public int outDegree() {
        return adjacent(true).size();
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
     *  Returns "#" and the node's index.
     **/
    public String toString() {
        return "#" + index;
    }

    /**
     *  Returns the number of edges that touch this node; a self-loop counts twice.
     **/
    public int getDegree() {
        return edges.size();
    }
}
