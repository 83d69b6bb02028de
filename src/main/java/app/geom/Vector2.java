package app.geom;

/**
 *  A mutable two-dimensional vector.
 **/
public class Vector2 {

    private double x;
    private double y;

    public Vector2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     *  Creates the vector from one point to another.
     **/
    public Vector2(Point from, Point to) {
        this(to.x - from.x, to.y - from.y);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double length() {
        return Math.sqrt(x * x + y * y);
    }

    /**
     *  Scales this vector to length 1.
     **/
    public void normalize() {
        double length = length();
        x /= length;
        y /= length;
    }

    /**
     *  Returns v turned by a quarter: (v.y, -v.x).
     **/
    public static Vector2 orthogonal(Vector2 v) {
        return new Vector2(v.y, -v.x);
    }

    /**
     *  Returns p moved by v.
     **/
    public static Point add(Point p, Vector2 v) {
        return new Point(p.x + v.x, p.y + v.y);
    }
}
