/*
 * Cursor over a copied collection of edges, with current() and edge() both returning the item cast
 * to Edge.
 */
package app.graph;

import java.util.Collection;

/**
 *  Cursor over edges.
 **/
public class EdgeCursor extends Cursor2 {

    public EdgeCursor(Collection edges) {
        super(edges);
    }

    public Edge current() {
        return (Edge) super.current();
    }

    public Edge edge() {
        return current();
    }
}
