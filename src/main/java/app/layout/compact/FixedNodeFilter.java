package app.layout.compact;

import app.graph.GraphNode;
import app.graph.LayoutValues;
import app.layout.stage.GraphState;

/**
 * The marked nodes less the fixed ones: true for a node that is marked and not fixed in the state.
 */
class FixedNodeFilter implements LayoutValues {

    private final GraphState state;
    private final LayoutValues marked;

    FixedNodeFilter(GraphState state, LayoutValues marked) {
        this.state = state;
        this.marked = marked;
    }

    public Object get(Object node) {
        return marked.getBool(node) && !state.isFixed((GraphNode) node);
    }
}
