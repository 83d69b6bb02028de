package app.layout;

/**
 *  Where the edges of a node or an edge end may attach: the sides allowed
 *  (a mask of 1 top, 2 bottom, 4 right, 8 left; 255 for any), the port it
 *  is placed at, and whether its edges keep an order. A LayoutGraph carries
 *  specs under NODE_KEY and EDGE_KEY.
 **/
public class Spec {

    /** The spec of each node. */
    public static final Object NODE_KEY = "Spec.NODE_KEY";

    /** The spec of each edge. */
    public static final Object EDGE_KEY = "Spec.EDGE_KEY";

    private final Port placement;
    private final int sideMask;
    private final boolean ordered;

    public Spec(Port placement, int sideMask, boolean ordered) {
        this.placement = placement;
        this.sideMask = sideMask;
        this.ordered = ordered;
    }

    public Port getPlacement() {
        return placement;
    }

    public int sideMask() {
        return sideMask;
    }

    public boolean isOrdered() {
        return ordered;
    }
}
