/*
 * Cursor over a copy of the given points, with point() casting each item to Point.
 */
package app.geom;

import app.graph.Cursor2;

import java.util.Collection;

/**
 *  Cursor over points.
 **/
public class PointCursor extends Cursor2 {

    public PointCursor(Collection points) {
        super(points);
    }

    public Point point() {
        return (Point) current();
    }
}
