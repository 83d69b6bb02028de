/*
 * Holds one double, fixed at construction and returned unchanged by getValue.
 */
package app.layout;

/**
 *  A measured value.
 **/
public class Measure {

    private final double value;

    public Measure(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
