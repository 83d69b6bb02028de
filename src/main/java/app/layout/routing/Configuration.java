package app.layout.routing;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Graph;

import java.util.HashSet;
import java.util.Set;

/**
 * What a router is told: the cost of each edge (descriptors), the edges it leaves alone, the
 * order in which it splits bundled paths, and the penalty of a step off a group's shared path.
 */
class Configuration {

    private final EdgeMap descriptors = new EdgeMap();
    private final EdgeCost defaultDescriptor = new EdgeCost(1, 1);
    private final Set ignored = new HashSet();
    private final Sorter sorter = new Sorter();

    void setDescriptor(Edge edge, EdgeCost cost) {
        descriptors.put(edge, cost);
    }

    EdgeCost getDescriptor(Edge edge) {
        EdgeCost cost = (EdgeCost) descriptors.get(edge);
        return cost != null ? cost : defaultDescriptor;
    }

    EdgeCost getDefaultDescriptor() {
        return defaultDescriptor;
    }

    void ignore(Edge edge) {
        ignored.add(edge);
    }

    boolean isIgnored(Edge edge, Graph graph) {
        return ignored.contains(edge);
    }

    Sorter getSorter() {
        return sorter;
    }

    double getGroupPenalty() {
        return 10;
    }
}
