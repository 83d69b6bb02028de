package app.geom;

/**
 *  An axis-parallel rectangle: its upper left corner and its size.
 **/
public class Rectangle2 extends LabelSize {

    public final double x;
    public final double y;

    public Rectangle2(double x, double y, double width, double height) {
        super(width, height);
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     *  Returns whether the two rectangles share an area.
     **/
    public boolean intersects(Rectangle2 r) {
        return x < r.x + r.width && r.x < x + width
            && y < r.y + r.height && r.y < y + height;
    }

    /**
     *  Returns whether the point lies in this rectangle, borders included.
     **/
    public boolean contains(Point p) {
        return p.x >= x && p.y >= y && p.x <= x + width && p.y <= y + height;
    }

    /**
     *  Returns whether the other rectangle lies wholly in this one.
     **/
    public boolean contains(Rectangle2 r) {
        return r.x >= x && r.y >= y && r.x + r.width <= x + width
            && r.y + r.height <= y + height;
    }
}
