package app.layout.routing;

import app.geom.LineSegment;
import app.geom.Point;
import app.graph.Path;

/**
 * A bend of an orthogonal path between the line before it and the line after it, drawn as a
 * corner of some radius. The turn is 1 for a clockwise and -1 for a counter-clockwise turn on the
 * screen; the side is 1 where the line before is horizontal, 0 where it is vertical.
 */
class Joint implements Segment {

    final LineSegment before;
    final LineSegment after;
    private final double maxRadius;
    private double radius;
    private double gap = Double.MAX_VALUE;

    private Joint(LineSegment before, LineSegment after, double maxRadius) {
        this.before = before;
        this.after = after;
        this.maxRadius = maxRadius;
        this.radius = maxRadius;
    }

    /**
     * The joint of bend index of count bends, with the metrics' corner radius as its largest
     * radius.
     */
    static Joint create(LineSegment before, LineSegment after, Connector con, int index,
        int count, double cornerRadius) {
        return new Joint(before, after, cornerRadius);
    }

    /**
     * The joint of bend index with the given radius.
     */
    static Joint fromOffset(LineSegment before, LineSegment after, Connector con, int index,
        double offset) {
        return new Joint(before, after, offset);
    }

    /**
     * Sets the room the joint may take on either side; the radius never exceeds it.
     */
    void setGap(double gap) {
        this.gap = gap;
    }

    double maxRadius() {
        return Math.min(maxRadius, gap);
    }

    double getRadius() {
        return radius;
    }

    void setRadius(double radius) {
        this.radius = radius;
    }

    int getTurn() {
        double cross = dx(before) * dy(after) - dy(before) * dx(after);
        return cross > 0 ? 1 : -1;
    }

    int getSide() {
        return Utils.isHorizontal(before) ? 1 : 0;
    }

    private static double dx(LineSegment line) {
        return (line.getEnd().x - line.getStart().x) / line.length();
    }

    private static double dy(LineSegment line) {
        return (line.getEnd().y - line.getStart().y) / line.length();
    }

    /**
     * The corner's two ends: radius back along the line before, and radius on along the line
     * after; the corner point itself when the radius is 0.
     */
    public Path asPath() {
        Path path = new Path();
        Point corner = before.getEnd();
        if (radius == 0) {
            path.add(corner);
        } else {
            path.add(new Point(corner.x - dx(before) * radius, corner.y - dy(before) * radius));
            path.add(new Point(corner.x + dx(after) * radius, corner.y + dy(after) * radius));
        }
        return path;
    }
}
