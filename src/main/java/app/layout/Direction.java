package app.layout;

/**
 *  A direction of travel on the screen: north is up.
 **/
public enum Direction {
    NORTH, SOUTH, EAST, WEST
}
