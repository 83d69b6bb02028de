/*
 * Checks that NodeEdgeStore bounds span node boxes and bend points, rounded outward to whole
 * numbers.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Rectangle;
import org.junit.jupiter.api.Test;

class NodeEdgeStoreTest {

    @Test
    void boundsCoverBoxesAndBendsRoundedOutward() {
        NodeEdgeStore store = new NodeEdgeStore();
        // An empty store reports a rectangle with width and height -1.
        assertEquals(new Rectangle(0, 0, -1, -1), store.getBounds());
        store.setNodeLayout("n", new NodeBox(2.3, 1, 5, 5));
        BendPoints route = new BendPoints();
        route.add(10.2, 20.5);
        store.setEdgeRoute("e", route);
        store.setEdgeRoute("straight", new BendPoints());
        // The box starts at x 2.3, which rounds down to 2, and the bend (10.2,20.5) rounds up to
        // 11 and 21, giving width 9 and height 20; the bendless route adds nothing.
        assertEquals(new Rectangle(2, 1, 9, 20), store.getBounds());
    }
}
