package app.layout.stage;

import app.graph.GraphNode;
import app.graph.LayoutValues;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.layout.LayoutGraph;
import app.layout.group.AnchorHints;

/**
 *  The grouping of a graph, captured from the parent node each node has
 *  under PARENT_KEY: a group node is fixed, since its box follows its
 *  children, and it is anchored to its children. restore() releases what
 *  was captured; the graph itself is not touched.
 **/
public class GraphState implements AnchorHints {

    /** The key of each node's parent group node. */
    public static final Object PARENT_KEY = "GraphState.PARENT_KEY";

    private final NodeMap children = new NodeMap();

    public GraphState(LayoutGraph graph) {
        LayoutValues parents = graph.getValues(PARENT_KEY);
        for (NodeCursor nc = graph.nodes(); parents != null && nc.ok(); nc.next()) {
            Object parent = parents.get(nc.node());
            if (parent != null) {
                if (!children.containsKey(parent)) {
                    children.put(parent, new NodeList());
                }
                ((NodeList) children.get(parent)).add(nc.node());
            }
        }
    }

    /**
     *  Returns whether the node is a group node.
     **/
    public boolean isFixed(GraphNode node) {
        return children.containsKey(node);
    }

    public boolean hasAnchors(GraphNode node) {
        return children.containsKey(node);
    }

    /**
     *  Returns the children of the group node.
     **/
    public NodeList getAnchors(GraphNode node) {
        return (NodeList) children.get(node);
    }

    /**
     *  Releases the captured grouping.
     **/
    public void restore() {
        children.clear();
    }
}
