package app.layout.compact;

import app.graph.GraphNode;
import app.graph.LayoutValues;

/**
 * Columns: a node's lane is the column of its cell, its range the x range of its box.
 */
class ColumnOrdering extends TrafficLaneOrdering {

    ColumnOrdering(CompactionContext context, LayoutValues descriptors) {
        super(context, descriptors);
    }

    int getLaneIndex(GraphNode node) {
        return context.getBoundsSolver().getCell(node).getColumn().getIndex();
    }

    double getMinimum(GraphNode node) {
        return bounds(node).x;
    }

    double getMaximum(GraphNode node) {
        return bounds(node).x + bounds(node).width;
    }
}
