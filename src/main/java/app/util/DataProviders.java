package app.util;

import app.graph.LayoutValues;

/**
 *  Creates layout values.
 **/
public final class DataProviders {

    private DataProviders() {
    }

    /**
     *  Returns values that read through to the given ones.
     **/
    public static LayoutValues create(final LayoutValues values) {
        return new LayoutValues() {
            public Object get(Object key) {
                return values.get(key);
            }
        };
    }
}
