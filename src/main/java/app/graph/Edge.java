package app.graph;

/**
 *  A directed edge between two nodes.
 **/
public class Edge {

    private GraphNode source;
    private GraphNode target;
    int index;

    /**
     *  Returns the place of this edge among the edges of its graph, counted from 0.
     **/
    public int index() {
        return index;
    }

    /**
     *  Creates an edge and registers it with both of its nodes.
     **/
    public Edge(GraphNode source, GraphNode target) {
        this.source = source;
        this.target = target;
        source.edges.add(this);
        target.edges.add(this);
    }

    public GraphNode getSource() {
        return source;
    }

    public GraphNode getTarget() {
        return target;
    }

    public GraphNode source() {
        return source;
    }

    public GraphNode target() {
        return target;
    }

    /**
     *  Swaps source and target.
     **/
    void reverse() {
        GraphNode node = source;
        source = target;
        target = node;
    }

    /**
     *  Returns the end of this edge that is not the given node.
     **/
    public GraphNode opposite(GraphNode node) {
        return node == source ? target : source;
    }
}
