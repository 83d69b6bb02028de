package app.layout;

import app.geom.Point;

/**
 *  Keeps edge layouts in step with changes of the graph.
 **/
public final class LayoutCleaner {

    private LayoutCleaner() {
    }

    /**
     *  Turns an edge layout around, for an edge that was reversed: its ends
     *  swap and its bends run the other way.
     **/
    public static void reverse(EdgeLayout layout) {
        Point source = layout.source;
        layout.source = layout.target;
        layout.target = source;
        BendPoints bends = layout.bends;
        for (int i = 0, j = bends.size() - 1; i < j; i++, j--) {
            Point p = bends.get(i);
            bends.set(i, bends.get(j).x, bends.get(j).y);
            bends.set(j, p.x, p.y);
        }
    }
}
