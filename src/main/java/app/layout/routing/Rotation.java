/*
 * Derives two signs from three half edges: the side of ca decides which of ea and cb each value
 * reads, and that edge's direction gives its turn, with null giving 0. For ca facing WEST the side
 * is 1, so second is turnSign(cb) and first is -turnSign(ea). With cb facing EAST and ea null,
 * that yields second -1 and first 0.
 */
package app.layout.routing;

import app.layout.Direction;

/**
 * Holds a pair of signed rotation values derived from the
 * directions of half edges.
 */
class Rotation {

    private static final int UP = -1;
    private static final int DOWN = 1;

    private int first, second;

    Rotation(int first, int second) {
        this.first = first;
        this.second = second;
    }

    Rotation(HalfEdge ea, HalfEdge ca, HalfEdge cb) {
        int side = sideOf(ca);
        int sign = multiply(side, DOWN);
        second = sign * turnSign(pick(sign, ea, cb));
        sign = multiply(side, UP);
        first = sign * turnSign(pick(sign, ea, cb));
    }

    private int sideOf(HalfEdge edge) {
        Direction direction = edge.getDirection();
        return (Direction.WEST == direction
                || Direction.SOUTH == direction ? DOWN : UP);
    }

    private HalfEdge pick(int dir, HalfEdge a, HalfEdge b) {
        return dir > 0 ? b : a;
    }

    private int multiply(int left, int right) {
        return left * right;
    }

    private int turnSign(HalfEdge e) {
        if (e == null) return 0;
        Direction direction = e.getDirection();
        return (Direction.EAST == direction
                || Direction.SOUTH == direction ? UP : DOWN);
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
