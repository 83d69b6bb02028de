package app.layout;

import app.geom.Point;

/**
 *  The layout of an edge: its source and target points, each relative to
 *  the centre of its node, and its bends.
 **/
public class EdgeLayout {

    Point source = new Point(0, 0);
    Point target = new Point(0, 0);
    final BendPoints bends = new BendPoints();
}
