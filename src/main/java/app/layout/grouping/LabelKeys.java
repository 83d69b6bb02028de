package app.layout.grouping;

/**
 *  Keys of the values that label placement reads from a LayoutGraph.
 **/
public final class LabelKeys {

    /** Marks the group nodes: true for a node that groups others. */
    public static final Object GROUP_KEY = "LabelKeys.GROUP_KEY";

    private LabelKeys() {
    }
}
