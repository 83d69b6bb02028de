package app.layout.routing;

/**
 * A channel edges run in: it starts and ends at a coordinate and reaches out to a bound, along x
 * where alongX is set (east and west), else along y.
 */
class Channel {

    final double start;
    final double end;
    final double bound;
    final boolean alongX;

    Channel(double start, double end, double bound, boolean alongX) {
        this.start = start;
        this.end = end;
        this.bound = bound;
        this.alongX = alongX;
    }
}
