/*
 * Wraps a collection of nodes in a cursor whose current item comes back typed as a GraphNode.
 */
package app.graph;

import java.util.Collection;

/**
 *  Cursor over nodes.
 **/
public class NodeCursor extends Cursor2 {

    public NodeCursor(Collection nodes) {
        super(nodes);
    }

    public GraphNode current() {
        return (GraphNode) super.current();
    }

    public GraphNode node() {
        return current();
    }
}
