package app.geom;

/**
 *  A line segment that knows its length.
 **/
public class LineSegment extends Segment {

    public LineSegment(Point start, Point end) {
        super(start, end);
    }

    /**
     *  Returns the angle of the direction from start to end, in radians from -pi to pi.
     **/
    public double angle() {
        return Math.atan2(getEnd().y - getStart().y, getEnd().x - getStart().x);
    }

    public double length() {
        return Math.hypot(getEnd().x - getStart().x, getEnd().y - getStart().y);
    }
}
