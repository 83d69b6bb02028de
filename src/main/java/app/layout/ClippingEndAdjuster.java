/*
 * Clips the edge's line against the node's box, centred at the origin, axis by axis: it keeps the
 * latest entry and the earliest exit parameter and returns the entry point.
 */
package app.layout;

import app.geom.Point;

/**
 *  Moves an edge end to where the edge's line first meets the node's box.
 **/
public class ClippingEndAdjuster implements EndAdjuster {

    public Point adjust(NodeBox box, double x, double y, double dx, double dy) {
        double halfWidth = box.getWidth() / 2;
        double halfHeight = box.getHeight() / 2;
        double enter = -Double.MAX_VALUE;
        double exit = Double.MAX_VALUE;
        double[] from = {x, y};
        double[] dir = {dx, dy};
        double[] half = {halfWidth, halfHeight};
        for (int i = 0; i < 2; i++) {
            // A line parallel to this axis misses the box unless its start lies between those
            // sides.
            if (dir[i] == 0) {
                if (Math.abs(from[i]) > half[i]) {
                    return null;
                }
            } else {
                double t1 = (-half[i] - from[i]) / dir[i];
                double t2 = (half[i] - from[i]) / dir[i];
                enter = Math.max(enter, Math.min(t1, t2));
                exit = Math.min(exit, Math.max(t1, t2));
            }
        }
        // the line misses the box
        if (enter > exit) {
            return null;
        }
        // E.g. a 10x10 box, start (0,0) and direction (1,0) give enter -5, so the result is
        // (-5,0).
        return new Point(x + enter * dx, y + enter * dy);
    }
}
