package app.layout;

import app.geom.Point;

import java.util.ArrayList;
import java.util.List;

/**
 *  The bend points of an edge, in order from source to target.
 **/
public class BendPoints {

    private final List points = new ArrayList();

    public int size() {
        return points.size();
    }

    public Point get(int i) {
        return (Point) points.get(i);
    }

    public void clear() {
        points.clear();
    }

    /**
     *  Appends a bend.
     **/
    public void add(double x, double y) {
        points.add(new Point(x, y));
    }

    /**
     *  Moves bend i.
     **/
    public void set(int i, double x, double y) {
        points.set(i, new Point(x, y));
    }
}
