package app.layout.routing;

/**
 * A side of the routing area.
 */
enum Orientation {
    NORTH, SOUTH, EAST, WEST
}
