package app.geom;

import java.awt.geom.Line2D;

/**
 *  A line segment between two points.
 **/
public class Segment {

    private final Point start;
    private final Point end;

    public Segment(Point start, Point end) {
        this.start = start;
        this.end = end;
    }

    public Point getStart() {
        return start;
    }

    public Point getEnd() {
        return end;
    }

    /**
     *  Returns a point the two segments share, or null where they do not meet.
     **/
    public static Point intersection(Segment a, Segment b) {
        Point p = a.start;
        Point q = b.start;
        double rx = a.end.x - p.x;
        double ry = a.end.y - p.y;
        double sx = b.end.x - q.x;
        double sy = b.end.y - q.y;
        if (!Geometry.intersects(p.x, p.y, a.end.x, a.end.y, q.x, q.y, b.end.x, b.end.y)) {
            return null;
        }
        double cross = rx * sy - ry * sx;
        if (cross == 0) {
            // parallel and overlapping: an end of one lies on the other
            for (Point end : new Point[] {b.start, b.end, a.start, a.end}) {
                if (Line2D.ptSegDist(p.x, p.y, a.end.x, a.end.y, end.x, end.y) == 0
                        && Line2D.ptSegDist(q.x, q.y, b.end.x, b.end.y, end.x, end.y) == 0) {
                    return end;
                }
            }
            return null;
        }
        double t = ((q.x - p.x) * sy - (q.y - p.y) * sx) / cross;
        return new Point(p.x + t * rx, p.y + t * ry);
    }
}
