package app.util;

import app.graph.EdgeMap;
import app.graph.NodeMap;

/**
 *  Creates value maps.
 **/
public final class MapFactory {

    private MapFactory() {
    }

    /**
     *  Creates an empty map of values per edge.
     **/
    public static EdgeMap createEdgeMap() {
        return new EdgeMap();
    }

    /**
     *  Creates an empty map of values per node.
     **/
    public static NodeMap createNodeMap() {
        return new NodeMap();
    }
}
