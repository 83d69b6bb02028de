package app.layout.routing;

/**
 * The grid line a routing step runs along: its y for a horizontal step, its x for a vertical one.
 */
class Bundle {

    private final double position;

    Bundle(double position) {
        this.position = position;
    }

    boolean sameAs(Bundle other) {
        return other != null && other.position == position;
    }
}
