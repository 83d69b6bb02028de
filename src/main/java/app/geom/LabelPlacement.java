package app.geom;

/**
 *  An oriented label box. The anchor is the box's lower left corner as seen
 *  along its up direction: the height runs from the anchor along up, the
 *  width along the reading direction (-upY, upX). An upright box has up
 *  (0, -1).
 **/
public class LabelPlacement {

    private double anchorX;
    private double anchorY;
    private double width;
    private double height;
    private double upX;
    private double upY;

    /**
     *  Creates an upright box.
     **/
    public LabelPlacement(Point anchor, LabelSize size) {
        this(anchor.x, anchor.y, size.width, size.height);
    }

    /**
     *  Creates an upright box.
     **/
    public LabelPlacement(double anchorX, double anchorY, double width, double height) {
        this(anchorX, anchorY, width, height, 0, -1);
    }

    /**
     *  Creates a box whose width runs along the given unit direction.
     **/
    public LabelPlacement(Point anchor, LabelSize size, Vector2 direction) {
        this(anchor.x, anchor.y, size.width, size.height, direction.getY(), -direction.getX());
    }

    public LabelPlacement(double anchorX, double anchorY, double width, double height,
        double upX, double upY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.width = width;
        this.height = height;
        this.upX = upX;
        this.upY = upY;
    }

    /**
     *  Creates a copy.
     **/
    public LabelPlacement(LabelPlacement other) {
        setFrom(other);
    }

    public double getAnchorX() {
        return anchorX;
    }

    public double getAnchorY() {
        return anchorY;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getUpX() {
        return upX;
    }

    public double getUpY() {
        return upY;
    }

    public LabelSize getSize() {
        return new LabelSize(width, height);
    }

    /**
     *  Moves the box so that its centre lies at (x, y).
     **/
    public void setCenter(double x, double y) {
        anchorX = x + upY * width / 2 - upX * height / 2;
        anchorY = y - upX * width / 2 - upY * height / 2;
    }

    /**
     *  Takes the anchor, size and direction of the other box.
     **/
    public void setFrom(LabelPlacement other) {
        anchorX = other.anchorX;
        anchorY = other.anchorY;
        width = other.width;
        height = other.height;
        upX = other.upX;
        upY = other.upY;
    }

    /**
     *  Returns whether the point lies in the box, borders included.
     **/
    public boolean contains(double x, double y) {
        return contains(x, y, 0);
    }

    private boolean contains(double x, double y, double tolerance) {
        double dx = x - anchorX;
        double dy = y - anchorY;
        double along = -upY * dx + upX * dy;
        double up = upX * dx + upY * dy;
        return along >= -tolerance && along <= width + tolerance
            && up >= -tolerance && up <= height + tolerance;
    }

    /**
     *  Returns whether the point lies in the box grown by the tolerance.
     **/
    public static boolean containsApprox(LabelPlacement label, Point p, double tolerance) {
        return label.contains(p.x, p.y, tolerance);
    }

    /**
     *  Returns whether the rectangle lies in the box grown by the tolerance.
     **/
    public static boolean containsApprox(LabelPlacement label, Rectangle2 r, double tolerance) {
        return label.contains(r.x, r.y, tolerance)
            && label.contains(r.x + r.width, r.y, tolerance)
            && label.contains(r.x, r.y + r.height, tolerance)
            && label.contains(r.x + r.width, r.y + r.height, tolerance);
    }

    /**
     *  Returns the corners of the box in order around it, starting at the anchor.
     **/
    public static Point[] corners(LabelPlacement p) {
        double wx = -p.upY * p.width;
        double wy = p.upX * p.width;
        double hx = p.upX * p.height;
        double hy = p.upY * p.height;
        return new Point[] {
            new Point(p.anchorX, p.anchorY),
            new Point(p.anchorX + hx, p.anchorY + hy),
            new Point(p.anchorX + hx + wx, p.anchorY + hy + wy),
            new Point(p.anchorX + wx, p.anchorY + wy)};
    }

    /**
     *  Returns the smallest axis-parallel rectangle that holds the box.
     **/
    public Rectangle2 getBoundingBox() {
        Point[] corners = corners(this);
        double minX = corners[0].x;
        double minY = corners[0].y;
        double maxX = minX;
        double maxY = minY;
        for (int i = 1; i < 4; i++) {
            minX = Math.min(minX, corners[i].x);
            minY = Math.min(minY, corners[i].y);
            maxX = Math.max(maxX, corners[i].x);
            maxY = Math.max(maxY, corners[i].y);
        }
        return new Rectangle2(minX, minY, maxX - minX, maxY - minY);
    }

    /**
     *  Returns whether the segment comes within radius of the box.
     **/
    public static boolean isNearSegment(LabelPlacement region, Segment segment, double radius) {
        return Geometry.distance(corners(region),
            new Point[] {segment.getStart(), segment.getEnd()}) <= radius;
    }

    /**
     *  Returns whether the rectangle comes within radius of the box.
     **/
    public static boolean isNearRect(LabelPlacement region, Rectangle2 rect, double radius) {
        return Geometry.distance(corners(region),
            corners(new LabelPlacement(rect.x, rect.y + rect.height, rect.width, rect.height)))
            <= radius;
    }
}
