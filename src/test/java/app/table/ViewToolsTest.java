/*
 * Tests mouse tools added to a GraphView: tooltips from labels, zoom to a dragged box, autoscroll
 * near the border, and a zoom box shown in percent. The fixture is a 400×300 view at scale 1 that
 * shows world (70, 15) at its centre. It holds alpha (0, 0, 40×30, labelled Alpha), blank (100, 0,
 * with an empty label), an edge labelled link, and a group labelled Group around alpha. Events go
 * through dispatchEvent, so handlers receive them as real input.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.graph.GraphNode;
import app.layout.LayoutGraph;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.List;
import org.junit.jupiter.api.Test;

class ViewToolsTest {

    private final LayoutGraph graph = new LayoutGraph();
    private final GraphNode alpha = graph.createNode(0, 0, 40, 30);
    private final GraphNode blank = graph.createNode(100, 0, 40, 30);
    private final LabelModel labels = new LabelModel();
    private final GraphView view = new GraphView(graph, labels);

    ViewToolsTest() {
        labels.addNodeLabel(alpha, "Alpha");
        labels.addNodeLabel(blank, "");
        labels.addEdgeLabel(graph.createEdge(alpha, blank), "link");
        labels.addGroup(new NodeGroup(List.of(alpha), List.of(new NodeLabel("Group"))));
        view.setSize(400, 300);
        view.setCenter(70, 15);
    }

    /**
     * Sends an event at view point (x, y) with one click, no modifiers and no popup flag.
     */
    private void mouse(int id, int x, int y) {
        view.dispatchEvent(new MouseEvent(view, id, 0, 0, x, y, 1, false));
    }

    /**
     * A move event updates the tooltip, so the text read right after belongs to the item under (x,
     * y).
     */
    private String tipAt(int x, int y) {
        mouse(MouseEvent.MOUSE_MOVED, x, y);
        return view.getToolTipText();
    }

    @Test
    void tooltipsShowTheFirstLabelOfTheItemUnderThePointer() {
        TooltipHandler tips = new TooltipHandler();
        view.addMouseHandler(tips);
        // world (20, 15) is alpha's centre; the view shows world (70, 15) at (200, 150)
        assertEquals("Alpha", tipAt(150, 150));
        // View (250, 160) is world (120, 25), inside blank, whose empty label gives no tooltip.
        assertNull(tipAt(250, 160));
        // View (200, 150) is world (70, 15), on the edge between the node centres at y = 15.
        assertEquals("link", tipAt(200, 150));
        // World (70, 115) is empty space.
        assertNull(tipAt(200, 250));
        tips.setNodeTipsEnabled(false);
        tips.setItemTipsEnabled(true);
        // With node tips off, item tips still show alpha's label; turning item tips off as well
        // leaves none.
        assertEquals("Alpha", tipAt(150, 150));
        tips.setItemTipsEnabled(false);
        assertNull(tipAt(150, 160));
        tips.setGroupTipsEnabled(true);
        // View x 142 is world x 12, inside alpha, and there the group's label is shown.
        assertEquals("Group", tipAt(142, 150));
    }

    @Test
    void areaZoomFillsTheViewWithTheDraggedBox() {
        Cursor before = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        view.setCursor(before);
        AreaZoomTool zoom = new AreaZoomTool();
        Cursor zoomCursor = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
        zoom.setZoomCursor(zoomCursor);
        view.addMouseHandler(zoom);
        // Adding the tool switches the view to its zoom cursor.
        assertSame(zoomCursor, view.getCursor());
        // The box spans view (100, 100) to (200, 150), which is 100×50. Filling 400×300 needs the
        // smaller of 4 and 6, so scale 4, and the box centre, view (150, 125), becomes world (20,
        // -10).
        mouse(MouseEvent.MOUSE_PRESSED, 100, 100);
        mouse(MouseEvent.MOUSE_DRAGGED, 150, 120);
        mouse(MouseEvent.MOUSE_RELEASED, 200, 150);
        assertEquals(4, view.getScale(), 1e-9);
        assertEquals(20, view.getCenter().getX(), 1e-9);
        assertEquals(-10, view.getCenter().getY(), 1e-9);
        // a box under 20 pixels is enlarged to 20 around its centre
        mouse(MouseEvent.MOUSE_PRESSED, 200, 150);
        mouse(MouseEvent.MOUSE_RELEASED, 204, 154);
        // The 4×4 box becomes 20×20; the smaller of 400/20 = 20 and 300/20 = 15 multiplies the
        // scale by 15.
        assertEquals(4 * 15, view.getScale(), 1e-9);
        zoom.setActive(false);
        // Deactivating the tool restores the cursor the view had before it was added.
        assertSame(before, view.getCursor());
    }

    @Test
    void autoscrollScrollsWhileTheDragStaysPastTheInsets() throws Exception {
        AutoscrollMouseHandler autoscroll = new AutoscrollMouseHandler();
        view.addMouseHandler(autoscroll);
        // A drag 5 pixels from the right edge moves nothing while the handler is disabled.
        mouse(MouseEvent.MOUSE_DRAGGED, 395, 150);
        assertEquals(70, view.getCenter().getX(), 1e-9);
        autoscroll.setEnabled(true);
        mouse(MouseEvent.MOUSE_DRAGGED, 395, 150);
        // Once enabled, the held drag scrolls in steps of 15, and waiting 450 ms allows at least
        // two steps.
        Thread.sleep(450);
        mouse(MouseEvent.MOUSE_RELEASED, 395, 150);
        double scrolled = view.getCenter().getX() - 70;
        assertTrue(scrolled >= 30 && scrolled % 15 == 0, "scrolled " + scrolled);
        assertEquals(15, view.getCenter().getY(), 1e-9);
        // After the release the centre stays put for another 250 ms, so the release stopped the
        // scrolling.
        Thread.sleep(250);
        assertEquals(70 + scrolled, view.getCenter().getX(), 1e-9);
        autoscroll.releaseResources();
        // After releaseResources, a direct autoscroll call leaves the view unchanged.
        autoscroll.autoscroll(5, 5, null);
        assertEquals(70 + scrolled, view.getCenter().getX(), 1e-9);
    }

    @Test
    void zoomControlShowsTheZoomInPercent() {
        ZoomControl control = new ZoomControl(view);
        // The box shows the scale times 100 with one decimal and a percent sign: 1 gives 100.0%,
        // 1.255 gives 125.5% and 0.05 gives 5.0%.
        assertEquals("100.0%", ZoomControl.comboBoxOf(control).getSelectedItem());
        view.setScale(1.255);
        assertEquals("125.5%", ZoomControl.comboBoxOf(control).getSelectedItem());
        view.setScale(0.05);
        assertEquals("5.0%", ZoomControl.comboBoxOf(control).getSelectedItem());
    }
}
