/*
 * Bundles the graph, its captured GraphState and the BoundsSolver of one compaction, so that
 * helpers such as the lane orderings reach all three through one reference; each reference is
 * fixed at construction.
 */
package app.layout.compact;

import app.layout.LayoutGraph;
import app.layout.stage.GraphState;

/**
 * What one compaction works on: the graph, its captured state and its solver.
 */
class CompactionContext {

    private final LayoutGraph graph;
    private final GraphState graphState;
    private final BoundsSolver boundsSolver;

    CompactionContext(LayoutGraph graph, GraphState graphState, BoundsSolver boundsSolver) {
        this.graph = graph;
        this.graphState = graphState;
        this.boundsSolver = boundsSolver;
    }

    LayoutGraph getGraph() {
        return graph;
    }

    GraphState getGraphState() {
        return graphState;
    }

    /**
     * ColumnOrdering and RowOrdering ask this solver for each node's cell.
     */
    BoundsSolver getBoundsSolver() {
        return boundsSolver;
    }
}
