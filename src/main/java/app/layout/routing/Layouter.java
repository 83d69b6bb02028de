package app.layout.routing;

/**
 * The settings of an edge router and what it has found: the spacing it keeps from node boxes,
 * the share of a line a corner may take (clip ratio), the gap factor, the corner radius (metrics),
 * the path of each edge and the connectors.
 */
public class Layouter {

    private static final double GAP_FACTOR = 1;
    private final double spacing = 10;
    private final double clipRatio = 0.5;
    private final double cornerRadius = 5;
    Results results = new Results();
    ConnectorCache connectors;

    double getSpacing() {
        return spacing;
    }

    double getClipRatio() {
        return clipRatio;
    }

    static double getGapFactor() {
        return GAP_FACTOR;
    }

    /**
     * The corner radius of the layouter.
     */
    static double metricsOf(Layouter layouter) {
        return layouter.cornerRadius;
    }

    Results getResults() {
        return results;
    }

    ConnectorCache getConnectors() {
        return connectors;
    }
}
