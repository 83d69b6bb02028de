package app.layout;

import app.graph.GraphNode;
import app.graph.NodeCursor;

/**
 *  Helpers for layouts.
 **/
public final class LayoutUtilities {

    private LayoutUtilities() {
    }

    /**
     *  Moves the boxes of the nodes by (dx, dy).
     **/
    public static void moveNodes(LayoutGraph graph, NodeCursor nodes, double dx, double dy) {
        for (; nodes.ok(); nodes.next()) {
            GraphNode node = nodes.node();
            graph.setCenter(node, graph.getCenterX(node) + dx, graph.getCenterY(node) + dy);
        }
    }
}
