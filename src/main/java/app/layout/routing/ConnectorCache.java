/*
 * Caches connectors for a router under their keys and maps graph edges either to those keys or
 * directly to connectors. A lookup by key creates the connector on first use, so one key always
 * yields one shared instance. An edge lookup first tries a registered key, then an explicitly
 * registered leaf connector, and finally builds and remembers a connector for an external leaf
 * edge.
 */
package app.layout.routing;

import java.util.HashMap;

/**
 * Key-selected store for <code>Connector</code>'s of a
 * <code>Router</code>. Connectors can be looked up by their key or
 * by an edge registered with a key.
 *
 * @see Router
 * @see Connector
 * @see ConnectorKey
 */
public class ConnectorCache {

    private final app.graph.EdgeMap edgeKeys; // Edge -> ConnectorKey
    private final HashMap connectors; // ConnectorKey -> Connector
    private final app.graph.EdgeMap leafConnectors; // registered leaf Connectors
    /**
     * Connectors that findConnector built for external leaf edges with at least one port, kept so
     * that later lookups reuse them.
     */
    private final app.graph.EdgeMap candidateConnectors;
    private final Router context;
    private boolean enabled;

    /**
     * Creates an empty <code>ConnectorCache</code>.
     *
     * @param context a <code>Router</code> instance.
     */
    public ConnectorCache(Router context) {
        this.context = context;
        this.edgeKeys = app.util.MapFactory.createEdgeMap();
        this.connectors = new HashMap();
        leafConnectors = app.util.MapFactory.createEdgeMap();
        candidateConnectors = app.util.MapFactory.createEdgeMap();
    }

    /**
     * Returns a connector located at a given key. If the connector
     * doesn't yet exist it is created for the associated router.
     *
     * @param key the selector key for the connector.
     * @return the stored or new connector.
     */
    public Connector getConnector(ConnectorKey key) {
        Connector conn = (Connector) connectors.get(key);
        // Creates lazily, so this method never returns null; findConnector repeats the same steps
        // for edges that have a registered key.
        if (conn == null) {
            conn = new Connector(key, context);
            connectors.put(key, conn);
        }
        return conn;
    }

    /**
     * Returns a connector associated with the given edge. If the edge
     * has a registered key, the connector for that key is returned.
     * Otherwise a registered leaf connector is returned, or, for an
     * edge that is not internal and is an external leaf edge, a new
     * connector is created if it has ports.
     *
     * @param edge an edge in the context of the router associated
     *             with the cache.
     * @return the associated <code>Connector</code> or
     *         <code>null</code>
     */
    public Connector findConnector(app.graph.Edge edge) {
        // A registered key wins over a registered leaf connector, so an edge passed to
        // registerConnector with a keyed connector is answered through the key map.
        ConnectorKey key = keyOf(edge);
        if (key != null) {
            Connector conn = (Connector) connectors.get(key);
            if (conn == null) {
                conn = new Connector(key, context);
                connectors.put(key, conn);
            }
            return conn;
        } else if (leafConnectors.get(edge) != null) {
            return (Connector) leafConnectors.get(edge);
        }
        // An edge internal to the hierarchy at its source never gets a connector here and always
        // yields null.
        if (!context.getHierarchy().isInternal(edge, edge.source())) {
            // not internal
            Connector conn = (Connector) candidateConnectors
                    .get(edge);
            // A connector without ports is dropped rather than cached, so such an edge is rebuilt
            // and rejected again on every call.
            if (conn == null && Utils.isLeafEdge(edge, context.getLeaves())) {
                // external leaf edge!
                conn = new Connector(edge, context);
                if (conn.portCount() > 0) {
                    candidateConnectors.set(edge, conn);
                    // A new connector that has a key is also stored under that key and the edge is
                    // linked to it, so the next call for this edge takes the key path at the top.
                    if (conn.key != null) {
                        edgeKeys.set(edge, conn.key);
                        connectors.put(conn.key, conn);
                    }
                } else {
                    // no port! -> no connector!
                    conn = null;
                }
            }
            return conn;
        } else {
            return null;
        }
    }

    /**
     * Registers the given edge with the given key.
     *
     * @param edge an edge in the context of the cache.
     * @param key  a connector key.
     * @see ConnectorCache#keyOf
     */
    public void registerKey(app.graph.Edge edge, ConnectorKey key) {
        // Overwrites any earlier key for the edge; it does not create or change the connector
        // stored under that key.
        edgeKeys.set(edge, key);
    }

    /**
     * Returns the key registered for an edge.
     *
     * @param edge an edge in the context of the router utilizing
     *             this cache instance.
     * @return the registered key or <code>null</code> if the
     * edge is not registered
     * @see ConnectorCache#registerKey
     */
    public ConnectorKey keyOf(app.graph.Edge edge) {
        return (ConnectorKey) edgeKeys.get(edge);
    }

    /**
     * Registers a connector for an edge. If the connector has a key,
     * the connector is also stored under that key and the edge is
     * registered with it.
     *
     * @param elm  an edge in the context of the router using
     *             this cache instance.
     * @param conn a connector associated with the edge.
     */
    void registerConnector(app.graph.Edge elm, Connector conn) {
        // The edge keeps this connector even when the connector has no key, and that is the case
        // findConnector serves from leafConnectors.
        leafConnectors.set(elm, conn);
        ConnectorKey key = conn.key;
        if (key != null) {
            connectors.put(key, conn);
            edgeKeys.set(elm, key);
        }
    }

    /**
     * Returns whether the cache is enabled.
     *
     * @see #setEnabled
     */
    boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets whether the cache is enabled.
     */
    void setEnabled(boolean state) {
        enabled = state;
    }
}
