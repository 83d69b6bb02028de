package app.layout.routing;

import java.util.HashMap;
import java.util.Map;

/**
 * A point of the routing grid, with properties such as the graph nodes whose port it is.
 */
class Node {

    final double x;
    final double y;
    /**
     * The place of the node in the router's grid.
     */
    int row;
    int column;
    /**
     * The place of the node in the grid, counted row by row, and its name.
     */
    int position;
    Object id;
    private final Map properties = new HashMap();

    Node(double x, double y) {
        this.x = x;
        this.y = y;
    }

    int position() {
        return position;
    }

    Object getId() {
        return id;
    }

    Object getProperty(Object key) {
        return properties.get(key);
    }

    void setProperty(Object key, Object value) {
        properties.put(key, value);
    }
}
