package app.layout.partition;

/**
 *  Keys of the values that lane compaction reads from a LayoutGraph.
 **/
public final class LayoutKeys {

    /** Marks the nodes that compaction moves into their cells: true for a marked node. */
    public static final Object SELECTED_NODES = "partition.LayoutKeys.SELECTED_NODES";

    private LayoutKeys() {
    }
}
