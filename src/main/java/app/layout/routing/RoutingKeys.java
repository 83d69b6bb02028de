package app.layout.routing;

/**
 * Keys of the values the routing stages put on the graph.
 */
final class RoutingKeys {

    /** The EdgeGroup of each grouped edge. */
    static final Object GROUP_KEY = "RoutingKeys.GROUP_KEY";

    private RoutingKeys() {
    }
}
