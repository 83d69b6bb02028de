package app.layout.compact;

import app.graph.GraphNode;
import app.graph.LayoutValues;

/**
 * Rows: a node's lane is the row of its cell, its range the y range of its box.
 */
class RowOrdering extends TrafficLaneOrdering {

    RowOrdering(CompactionContext context, LayoutValues descriptors) {
        super(context, descriptors);
    }

    int getLaneIndex(GraphNode node) {
        return context.getBoundsSolver().getCell(node).getRow().getIndex();
    }

    double getMinimum(GraphNode node) {
        return bounds(node).y;
    }

    double getMaximum(GraphNode node) {
        return bounds(node).y + bounds(node).height;
    }
}
