package app.layout.routing;

import app.geom.LineSegment;
import app.graph.Edge;
import app.layout.Direction;

/**
 * One side of an edge of a routing graph: the edge, the direction it leaves its origin in, the
 * face it bounds (null where none is set), its origin and its line.
 */
class HalfEdge {

    private final Edge edge;
    private final Direction direction;
    private final Face face;
    private final Node origin;
    private final LineSegment geometry;

    HalfEdge(Edge edge, Direction direction, Face face, Node origin, LineSegment geometry) {
        this.edge = edge;
        this.direction = direction;
        this.face = face;
        this.origin = origin;
        this.geometry = geometry;
    }

    Edge getEdge() {
        return edge;
    }

    Direction getDirection() {
        return direction;
    }

    Face getFace() {
        return face;
    }

    Node getOrigin() {
        return origin;
    }

    LineSegment getGeometry() {
        return geometry;
    }
}
