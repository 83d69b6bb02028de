package app.layout.compact;

import app.geom.Rectangle2;
import app.graph.GraphNode;
import app.graph.LayoutValues;

/**
 * Reads, along one axis, each node's lane and the range its box takes; the box is the node's, or
 * one of the node's replacement size centred on it.
 */
abstract class TrafficLaneOrdering {

    final CompactionContext context;
    private final LayoutValues descriptors;

    TrafficLaneOrdering(CompactionContext context, LayoutValues descriptors) {
        this.context = context;
        this.descriptors = descriptors;
    }

    Rectangle2 bounds(GraphNode node) {
        return Compactor.boundsOf(node, context.getGraph(), descriptors);
    }

    abstract int getLaneIndex(GraphNode node);

    abstract double getMinimum(GraphNode node);

    abstract double getMaximum(GraphNode node);
}
