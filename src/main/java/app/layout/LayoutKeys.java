package app.layout;

/**
 *  Keys under which layout values are stored in a LayoutGraph.
 **/
public final class LayoutKeys {

    /** The Side of each edge's source end. */
    public static final Object SOURCE_SIDE = "LayoutKeys.SOURCE_SIDE";

    /** The Side of each edge's target end. */
    public static final Object TARGET_SIDE = "LayoutKeys.TARGET_SIDE";

    private LayoutKeys() {
    }
}
