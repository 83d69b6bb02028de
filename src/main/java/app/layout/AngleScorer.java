/*
 * Scores a layout request: ports always get 1, and an edge element gets 1 minus twice the distance
 * between a target set by its source port's side and a value read from the request. A non-Port
 * element must be an EdgeElement, or the cast throws ClassCastException.
 */
package app.layout;

/**
 * Scores an element of a layout request. Ports always score 1. For other
 * elements, the closer the position taken from the request's value comes to
 * the position given by the side of the source port, the higher the score.
 */
public class AngleScorer implements EdgeScorer {

    public double score(LayoutRequest r) {
        final boolean alternateFlow = LayoutGraph.alternateFlow;
        Element el = r.getElement();
        if (el instanceof Port) {
            return 1;
        }
        EdgeElement e = (EdgeElement) el;
        byte side = e.getSourcePort().getSide();
        Feature f = e.getFeature();
        double target = 0.5;
        // With the flag off, side 1 targets 0, side 2 targets 1, and side 4 or any other side
        // keeps 0.5.
        switch (side) {
            case 1:
                target = 0;
                if (!alternateFlow) {
                    break;
                }
            case 2:
                target = 1;
                if (!alternateFlow) {
                    break;
                }
            case 4:
                target = 0.5;
        }

        // Value stays 0 when the feature is neither a LabelMarker nor a Choice, or when a Choice
        // holds a code outside the nine listed.
        double value = 0;
        if (f instanceof LabelMarker) {
            Measure m = (Measure) r.getValue();
            value = m.getValue();
        }
        if (f instanceof Choice) {
            switch (((Integer) r.getValue()).intValue()) {
                case 1:
                case 8:
                case 64:
                    value = 0.05;
                    if (!alternateFlow) {
                        break;
                    }
                case 2:
                case 16:
                case 128:
                    value = 0.5;
                    if (!alternateFlow) {
                        break;
                    }
                case 4:
                case 32:
                case 256:
                    value = 0.95;
            }
        }

        // Example with the flag off: side 1 (target 0) and Choice code 8 (value 0.05) give 1 - 0.1
        // = 0.9, while side 2 with the same code gives 1 - 1.9 = -0.9, so scores can be negative.
        return 1 - Math.abs((target - value) * 2);
    }

}
