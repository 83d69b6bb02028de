package app.layout.routing;

import app.graph.Edge;

/**
 * The cost of a grouped edge while it is routed: the configured cost, with its two ends swapped
 * when the stage reversed the edge.
 */
class EdgeDescriptor extends EdgeCost {

    EdgeDescriptor(PolylineRouterStage stage, EdgeCost cost, Edge edge, boolean reversed) {
        super(reversed ? cost.getTargetCost() : cost.getSourceCost(),
            reversed ? cost.getSourceCost() : cost.getTargetCost());
    }
}
