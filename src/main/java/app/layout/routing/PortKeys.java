package app.layout.routing;

/**
 * Keys of the properties of a grid node that is a port.
 */
final class PortKeys {

    /** The graph nodes whose edges can start at the grid node, as a List. */
    static final Object SOURCE_PORTS = "PortKeys.SOURCE_PORTS";

    /** The graph nodes whose edges can end at the grid node, as a List. */
    static final Object TARGET_PORTS = "PortKeys.TARGET_PORTS";

    private PortKeys() {
    }
}
