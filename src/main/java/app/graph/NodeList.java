package app.graph;

import java.util.Collection;

/**
 *  A list of nodes.
 **/
public class NodeList extends Path {

    public NodeList() {
    }

    public NodeList(Collection nodes) {
        super.addAll(nodes);
    }

    public GraphNode firstNode() {
        return (GraphNode) get(0);
    }

    public NodeCursor nodes() {
        return new NodeCursor(this);
    }

    public void addLast(GraphNode node) {
        add(node);
    }

    public GraphNode removeFirst() {
        return (GraphNode) remove(0);
    }

    /**
     *  Returns the cell of the first node, or null when the list is empty.
     **/
    public ListCell firstCell() {
        return isEmpty() ? null : new ListCell(this, 0);
    }

    /**
     *  Returns the cell of the last node, or null when the list is empty.
     **/
    public ListCell lastCell() {
        return isEmpty() ? null : new ListCell(this, size() - 1);
    }
}
