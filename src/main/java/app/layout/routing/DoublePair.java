/*
 * Immutable pair of lower and upper double values, set once at construction.
 */
package app.layout.routing;

class DoublePair {
    DoublePair(double lower, double upper) {
        this.lower = lower;
        this.upper = upper;
    }

    final double lower, upper;
}
