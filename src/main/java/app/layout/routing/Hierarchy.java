package app.layout.routing;

import app.graph.Edge;
import app.graph.GraphNode;
import app.graph.LayoutValues;
import app.layout.LayoutGraph;
import app.layout.stage.GraphState;

/**
 * The grouping of a graph's nodes, from the parent node each node has under
 * GraphState.PARENT_KEY.
 */
class Hierarchy {

    private final LayoutValues parents;

    Hierarchy(LayoutGraph graph) {
        parents = graph.getValues(GraphState.PARENT_KEY);
    }

    /**
     * Whether the edge runs from the node to a node inside it.
     */
    boolean isInternal(Edge edge, GraphNode node) {
        return encloses(node, edge.opposite(node));
    }

    /**
     * Whether the node lies inside the group, directly or through other groups.
     */
    boolean encloses(GraphNode group, GraphNode node) {
        for (Object n = node; parents != null && n != null; n = parents.get(n)) {
            if (parents.get(n) == group) {
                return true;
            }
        }
        return false;
    }
}
