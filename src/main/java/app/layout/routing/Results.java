package app.layout.routing;

import app.graph.Edge;
import app.graph.EdgeMap;

/**
 * The path the router found for each edge.
 */
class Results extends EdgeMap {

    ConnectorKey getKey(Edge edge) {
        return (ConnectorKey) get(edge);
    }
}
