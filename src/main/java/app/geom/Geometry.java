package app.geom;

import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

/**
 *  Geometric tests.
 **/
public final class Geometry {

    private Geometry() {
    }

    /**
     *  Returns whether the segment (x1, y1)-(x2, y2) meets the segment
     *  (x3, y3)-(x4, y4), touching ends included.
     **/
    public static boolean intersects(double x1, double y1, double x2, double y2,
        double x3, double y3, double x4, double y4) {
        return Line2D.linesIntersect(x1, y1, x2, y2, x3, y3, x4, y4);
    }

    /**
     *  Returns the distance between two convex shapes, each a polygon given
     *  by its corners in order, or a segment given by its two ends; 0 where
     *  they touch or overlap.
     **/
    public static double distance(Point[] a, Point[] b) {
        if (contains(a, b[0]) || contains(b, a[0])) {
            return 0;
        }
        double min = Double.MAX_VALUE;
        for (int i = 0; i < a.length; i++) {
            Point a1 = a[i];
            Point a2 = a[(i + 1) % a.length];
            for (int j = 0; j < b.length; j++) {
                Point b1 = b[j];
                Point b2 = b[(j + 1) % b.length];
                if (intersects(a1.x, a1.y, a2.x, a2.y, b1.x, b1.y, b2.x, b2.y)) {
                    return 0;
                }
                min = Math.min(min, Math.min(
                    Line2D.ptSegDist(a1.x, a1.y, a2.x, a2.y, b1.x, b1.y),
                    Line2D.ptSegDist(b1.x, b1.y, b2.x, b2.y, a1.x, a1.y)));
            }
        }
        return min;
    }

    private static boolean contains(Point[] polygon, Point p) {
        if (polygon.length < 3) {
            return false;
        }
        Path2D.Double path = new Path2D.Double();
        path.moveTo(polygon[0].x, polygon[0].y);
        for (int i = 1; i < polygon.length; i++) {
            path.lineTo(polygon[i].x, polygon[i].y);
        }
        path.closePath();
        return path.contains(p.x, p.y);
    }
}
