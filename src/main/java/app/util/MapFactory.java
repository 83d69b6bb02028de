package app.util;

import app.graph.EdgeMap;

/**
 *  Creates value maps.
 **/
public final class MapFactory {

    private MapFactory() {
    }

    /**
     *  Creates an empty map of values per edge.
     **/
    public static EdgeMap create() {
        return new EdgeMap();
    }
}
