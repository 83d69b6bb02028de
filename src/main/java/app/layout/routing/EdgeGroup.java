package app.layout.routing;

import app.graph.GraphNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Edges that share one grouping value object at one node, at their sources or at their targets,
 * with the routing steps their paths share and the group's cost. Groups are equal when node, value
 * and end agree.
 */
class EdgeGroup {

    private final GraphNode node;
    private final Object value;
    private final boolean target;
    private final List edges = new ArrayList();
    private final List layouts = new ArrayList();
    private boolean settled;
    private double cost;

    EdgeGroup(GraphNode node, Object value, boolean target) {
        this.node = node;
        this.value = value;
        this.target = target;
    }

    void addLayout(Layout layout) {
        if (!layouts.contains(layout)) {
            layouts.add(layout);
        }
    }

    void removeLayout(Layout layout) {
        layouts.remove(layout);
    }

    static List edgesOf(EdgeGroup group) {
        return group.edges;
    }

    static List layoutsOf(EdgeGroup group) {
        return group.layouts;
    }

    /**
     * The steps that belong to the group; the same list as layoutsOf.
     */
    static List memberLayoutsOf(EdgeGroup group) {
        return group.layouts;
    }

    static boolean isSettled(EdgeGroup group) {
        return group.settled;
    }

    static void setSettled(EdgeGroup group, boolean settled) {
        group.settled = settled;
    }

    static void setCost(EdgeGroup group, double cost) {
        group.cost = cost;
    }

    public boolean equals(Object o) {
        return o instanceof EdgeGroup && ((EdgeGroup) o).node == node
            && ((EdgeGroup) o).value == value && ((EdgeGroup) o).target == target;
    }

    public int hashCode() {
        return Objects.hash(node, System.identityHashCode(value), target);
    }
}
