package app.layout.routing;

/**
 * What it costs to route an edge at its source and at its target.
 */
class EdgeCost {

    private final double sourceCost;
    private final double targetCost;

    EdgeCost(double sourceCost, double targetCost) {
        this.sourceCost = sourceCost;
        this.targetCost = targetCost;
    }

    double getSourceCost() {
        return sourceCost;
    }

    double getTargetCost() {
        return targetCost;
    }
}
