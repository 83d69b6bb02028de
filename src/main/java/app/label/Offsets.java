/*
 * Finds the point of an edge path nearest to a given point by projecting it onto each straight
 * piece in turn and keeping the closest projection.
 */
package app.label;

import app.geom.Point;
import app.geom.PortList;
import app.geom.Segment;

/**
 * Offsets on edge paths.
 */
final class Offsets {

    private Offsets() {
    }

    /**
     * Returns the point of the path nearest to p, as {x, y}.
     */
    static double[] nearestPoint(PortList path, Point p) {
        double[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < path.size() - 1; i++) {
            Segment s = path.get(i);
            Point a = s.getStart();
            Point b = s.getEnd();
            double dx = b.x - a.x;
            double dy = b.y - a.y;
            double lengthSq = dx * dx + dy * dy;
            // t is the projection's share along the piece, clamped to 0..1 so that the point stays
            // on it, and a zero-length piece uses its start; e.g. a=(0,0), b=(10,0), p=(5,3) gives
            // t=0.5 and the point (5,0).
            double t = lengthSq == 0 ? 0
                : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / lengthSq));
            double x = a.x + t * dx;
            double y = a.y + t * dy;
            double distance = Math.hypot(p.x - x, p.y - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new double[] {x, y};
            }
        }
        // Null when the loop runs no pieces, as with a path of fewer than two points.
        return best;
    }
}
