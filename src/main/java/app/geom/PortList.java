package app.geom;

import java.util.List;

/**
 *  The points of an edge's path, from its source point over its bends to
 *  its target point. Entry i is the segment that starts at point i, so the
 *  last segment is entry size() - 2.
 **/
public class PortList {

    private final List points;

    /**
     *  @param points  the path's points, as Point
     **/
    public PortList(List points) {
        this.points = points;
    }

    /**
     *  Returns the number of points of the path.
     **/
    public int size() {
        return points.size();
    }

    /**
     *  Returns a cursor over the points of the path.
     **/
    public PointCursor points() {
        return new PointCursor(points);
    }

    /**
     *  Returns the segment from point i to point i + 1.
     **/
    public Segment get(int i) {
        return new Segment((Point) points.get(i), (Point) points.get(i + 1));
    }
}
