package app.layout;

/**
 *  Keys of the per-node and per-edge routing specs of a LayoutGraph.
 **/
public class Spec {

    /** The spec of each node. */
    public static final Object NODE_KEY = "Spec.NODE_KEY";

    /** The spec of each edge. */
    public static final Object EDGE_KEY = "Spec.EDGE_KEY";
}
