package app.graph;

/**
 *  A list of nodes.
 **/
public class NodeList extends Path {

    public GraphNode firstNode() {
        return (GraphNode) get(0);
    }

    public NodeCursor nodes() {
        return new NodeCursor(this);
    }
}
