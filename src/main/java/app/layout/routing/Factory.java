package app.layout.routing;

import app.layout.Direction;

/**
 * Makes channels within its bounds.
 */
class Factory {

    private final Bounds bounds;

    Factory(Bounds bounds) {
        this.bounds = bounds;
    }

    static Bounds boundsOf(Factory factory) {
        return factory.bounds;
    }

    /**
     * The direction of a side: 1 north, 2 south, 4 east, anything else west.
     */
    static Direction toDirection(byte side) {
        return side == 1 ? Direction.NORTH : side == 2 ? Direction.SOUTH
            : side == 4 ? Direction.EAST : Direction.WEST;
    }
}
