/*
 * Checks the scores AngleScorer gives when a port's side byte is paired with different features
 * and request values.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AngleScorerTest {

    /**
     * Wraps a port with the given side byte and feature in an edge element, then scores that
     * element against the value.
     */
    private static double score(int side, Feature feature, Object value) {
        EdgeElement element = new EdgeElement(null, new Port(null, (byte) side), feature);
        return new AngleScorer().score(new LayoutRequest(element, value));
    }

    @Test
    void scoresByTheDistanceBetweenSideAndValue() {
        // A bare port with a null value scores exactly 1, checked with no tolerance.
        assertEquals(1, new AngleScorer().score(new LayoutRequest(new Port(null, (byte) 1), null)));
        assertEquals(0.9, score(1, new Choice(), 8), 1e-9);
        assertEquals(-0.9, score(2, new Choice(), 8), 1e-9);
        assertEquals(0.9, score(2, new Choice(), 256), 1e-9);
        assertEquals(0.5, score(4, new LabelMarker(), new Measure(0.25)), 1e-9);
        assertEquals(1, score(1, new Choice(), 3), 1e-9);
    }
}
