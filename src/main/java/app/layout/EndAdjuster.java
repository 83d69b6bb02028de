package app.layout;

import app.geom.Point;

/**
 *  Moves an edge end, for example onto the border of its node.
 **/
public interface EndAdjuster {

    /** Key of the adjusters of the edges' source ends. */
    Object SOURCE = "EndAdjuster.SOURCE";

    /** Key of the adjusters of the edges' target ends. */
    Object TARGET = "EndAdjuster.TARGET";

    /**
     *  Returns the adjusted end, relative to the node's centre, or null to
     *  leave the end alone.
     *
     *  @param box  the node's box
     *  @param x    the old end's x, relative to the node's centre
     *  @param y    the old end's y, relative to the node's centre
     *  @param dx   the x of the unit direction in which the edge runs into the end
     *  @param dy   the y of the unit direction in which the edge runs into the end
     **/
    Point adjust(NodeBox box, double x, double y, double dx, double dy);
}
