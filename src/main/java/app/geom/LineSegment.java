package app.geom;

/**
 *  A line segment that knows its length.
 **/
public class LineSegment extends Segment {

    public LineSegment(Point start, Point end) {
        super(start, end);
    }

    public double length() {
        return Math.hypot(getEnd().x - getStart().x, getEnd().y - getStart().y);
    }
}
