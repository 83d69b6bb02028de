package app.geom;

import java.awt.geom.Line2D;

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
}
