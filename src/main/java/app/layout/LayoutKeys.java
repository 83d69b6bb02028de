package app.layout;

/**
 *  Keys under which layout values are stored in a LayoutGraph.
 **/
public final class LayoutKeys {

    /** The Side of each edge's source end. */
    public static final Object SOURCE_SIDE = "LayoutKeys.SOURCE_SIDE";

    /** The Side of each edge's target end. */
    public static final Object TARGET_SIDE = "LayoutKeys.TARGET_SIDE";

    /** The path values of the edges. */
    public static final Object PATH_KEY = "LayoutKeys.PATH_KEY";

    /** The selection values of the edges. */
    public static final Object SELECTION_KEY = "LayoutKeys.SELECTION_KEY";

    /** Each edge's grouping value at its source: edges with the same value object are routed together. */
    public static final Object SOURCE_KEY = "LayoutKeys.SOURCE_KEY";

    /** Each edge's grouping value at its target: edges with the same value object are routed together. */
    public static final Object TARGET_KEY = "LayoutKeys.TARGET_KEY";

    private LayoutKeys() {
    }
}
