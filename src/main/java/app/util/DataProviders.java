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
    public static LayoutValues create(LayoutValues values) {
        return values::get;
    }
}
