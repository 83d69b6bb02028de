package app.layout.grouping;

import app.graph.GraphNode;
import app.graph.LayoutValues;
import app.layout.LayoutGraph;

/**
 *  Holds a graph's group marks, stored under LabelKeys.GROUP_KEY, while
 *  labels are placed: group nodes are left out.
 **/
public class LabelCache {

    private LayoutValues groups;

    public LabelCache(LayoutGraph graph) {
        groups = graph.getData(LabelKeys.GROUP_KEY);
    }

    /**
     *  Returns whether the node is a group node.
     **/
    public boolean isExcluded(GraphNode node) {
        return groups.getBool(node);
    }

    /**
     *  Drops the graph's marks.
     **/
    public void dispose() {
        groups = null;
    }
}
