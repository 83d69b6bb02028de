/*
 * Tests the table package's drawing helpers. Antialiasing hints step up and down by a level kept
 * for each graphics context. A Paintable is rendered into an image or a tile whose pixel (0, 0) is
 * the rectangle's corner. A convolution falls back to a plain copy, a row's items are visited
 * through their owner, and distances are measured between rectangles, segments and rotated label
 * shapes. Each test builds its own images and shapes, so no state is shared between tests.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.geom.LabelPlacement;
import app.geom.Point;
import app.geom.Rectangle2;
import app.geom.Segment;
import app.graph.Path;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class GraphicsTest {

    @Test
    void antialiasingFollowsTheLevel() {
        Graphics2D gfx = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB).createGraphics();
        // One increase from a fresh context turns both shape and text antialiasing on.
        AntialiasHints.increaseAntialiasing(gfx);
        assertSame(RenderingHints.VALUE_ANTIALIAS_ON, gfx.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
        assertSame(RenderingHints.VALUE_TEXT_ANTIALIAS_ON, gfx.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING));
        // Up and then down leaves the level at one, so antialiasing stays on.
        AntialiasHints.increaseAntialiasing(gfx);
        AntialiasHints.decreaseAntialiasing(gfx);
        assertSame(RenderingHints.VALUE_ANTIALIAS_ON, gfx.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
        // Back at level zero both hints read off, so the hint follows a count of calls and is not
        // a simple toggle.
        AntialiasHints.decreaseAntialiasing(gfx);
        assertSame(RenderingHints.VALUE_ANTIALIAS_OFF, gfx.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
        assertSame(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, gfx.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING));
        // Twenty increases and nineteen decreases leave a net level of one, so the hint is on; the
        // next decrease brings the level to zero and turns it off.
        for (int i = 0; i < 20; i++) {
            AntialiasHints.increaseAntialiasing(gfx);
        }
        for (int i = 0; i < 19; i++) {
            AntialiasHints.decreaseAntialiasing(gfx);
        }
        assertSame(RenderingHints.VALUE_ANTIALIAS_ON, gfx.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
        AntialiasHints.decreaseAntialiasing(gfx);
        assertSame(RenderingHints.VALUE_ANTIALIAS_OFF, gfx.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
        // a fresh context starts its decrease at level -1, so the next increase leaves it off
        Graphics2D fresh = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB).createGraphics();
        AntialiasHints.decreaseAntialiasing(fresh);
        AntialiasHints.increaseAntialiasing(fresh);
        assertSame(RenderingHints.VALUE_ANTIALIAS_OFF, fresh.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
    }

    @Test
    void rendersIntoImagesAtTheRectanglesCorner() {
        // Paints one red pixel at world (50, 30).
        Paintable dot = gfx -> {
            gfx.setColor(Color.RED);
            gfx.fillRect(50, 30, 1, 1);
        };
        // The rectangle's corner (50, 30) becomes image pixel (0, 0), which is where the red pixel
        // lands.
        BufferedImage image = GraphicsUtil.renderToImage(dot, new Rectangle(50, 30, 10, 10), null);
        assertEquals(10, image.getWidth());
        assertEquals(Color.RED.getRGB(), image.getRGB(0, 0));
        // With the tile's corner at (49, 29), the same pixel falls at (1, 1).
        ImageTile tile = GraphicsUtil.renderTile(GraphicsUtil.asRenderable(gfx -> dot.paint(gfx)),
            new Rectangle(49, 29, 5, 5), new RenderOptions(false, new RenderingHints(null)));
        assertEquals(Color.RED.getRGB(), tile.image.getRGB(1, 1));
        // Expects pixel (0, 0) of createTile's image to read 0 for this rectangle, where
        // renderToImage gave red for the same corner.
        assertEquals(0, GraphicsUtil.createTile(dot, new Rectangle(50, 30, 5, 5)).image.getRGB(0, 0));

        // the native convolution refuses float samples, so the source is copied unblurred
        ColorModel floats = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), false, false,
            Transparency.OPAQUE, DataBuffer.TYPE_FLOAT);
        // Builds a 3×3 opaque image with float samples, all zero except a blue centre.
        BufferedImage source = new BufferedImage(floats, floats.createCompatibleWritableRaster(3, 3), false, null);
        source.setRGB(1, 1, Color.BLUE.getRGB());
        float[] blur = new float[9];
        Arrays.fill(blur, 1 / 9f);
        // This box blur would average the blue centre with eight zero neighbours, leaving a ninth
        // of the blue.
        ConvolveOp pass = new ConvolveOp(new Kernel(3, 3, blur));
        // The centre keeps its full blue value, so no blur was applied.
        assertEquals(Color.BLUE.getRGB(), GraphicsUtil.convolveOrFallback(pass, source, null).getRGB(1, 1));
    }

    @Test
    void visitsARowsItemsThroughItsOwnedNode() {
        // Three nodes exist; the path holds indices 2 and 0, and the visitor receives items that
        // print as #2 and #0, in path order.
        OwnedNode owner = new OwnedNode();
        owner.createNode();
        owner.createNode();
        owner.createNode();
        Path items = new Path();
        items.add(2);
        items.add(0);
        List visited = new ArrayList();
        CellVisitor visitor = new CellVisitor() {
            public void visitForward(Object item) {
                visited.add("f" + item);
            }

            public void visitBackward(Object item) {
                visited.add("b" + item);
            }
        };
        // Forward walks call only visitForward and backward walks call only visitBackward; both
        // follow the path's order, not its reverse.
        GraphicsUtil.forEachForward(new Flags(owner, items, 0), visitor);
        GraphicsUtil.forEachBackward(new Flags(owner, items, 0), visitor);
        assertEquals(List.of("f#2", "f#0", "b#2", "b#0"), visited);
    }

    @Test
    void measuresDistancesBetweenShapes() {
        // The gaps are 3 in x (from 2 to 5) and 4 in y (from 2 to 6), so the corner-to-corner
        // distance is 5.
        assertEquals(5, ShapeDistance.distanceRectRect(new Rectangle2(0, 0, 2, 2), new Rectangle2(5, 6, 1, 1)), 1e-9);
        // Edges that touch at x = 2 count as distance 0.
        assertEquals(0, ShapeDistance.distanceRectRect(new Rectangle2(0, 0, 2, 2), new Rectangle2(2, 0, 1, 1)), 1e-9);
        Segment flat = new Segment(new Point(0, 0), new Point(4, 0));
        // (2, 3) drops straight onto the segment's interior, 3 away.
        assertEquals(3, ShapeDistance.distanceSegmentPoint(flat, new Point(2, 3)), 1e-9);
        // (5, 0) lies past the end (4, 0), so the distance is measured to that end: 1.
        assertEquals(1, ShapeDistance.distanceSegmentPoint(flat, new Point(5, 0)), 1e-9);
        assertEquals(0, ShapeDistance.distanceSegmentSegment(flat, new Segment(new Point(1, -1), new Point(1, 1))), 1e-9);
        // The collinear segments have a gap from x = 4 to x = 6, which is 2.
        assertEquals(2, ShapeDistance.distanceSegmentSegment(flat, new Segment(new Point(6, 0), new Point(9, 0))), 1e-9);

        // a label 10 wide and 4 high lying on its side (up is (-1, 0)) covers x -4..0, y -10..0
        LabelPlacement turned = new LabelPlacement(0, 0, 10, 4, -1, 0);
        // The rectangle's left side at x = 1 is 1 right of the label's edge at x = 0, inside its y
        // range.
        assertEquals(1, ShapeDistance.distanceRectShape(new Rectangle2(1, -5, 1, 1), turned), 1e-9);
        assertEquals(0, ShapeDistance.distanceShapePoint(turned, new Point(-3, -9)), 1e-9);
        double s = Math.sqrt(0.5);
        // An up vector of (s, -s), with s = √0.5, makes a 2×2 square turned 45°, with corners (0,
        // 0), (√2, √2), (2√2, 0) and (√2, -√2).
        LabelPlacement tilted = new LabelPlacement(0, 0, 2, 2, s, -s);
        assertEquals(0, ShapeDistance.distanceShapePoint(tilted, new Point(1.4, 0)), 1e-9);
        // (-1, 0) is 1 left of the corner at the origin.
        assertEquals(1, ShapeDistance.distanceShapePoint(tilted, new Point(-1, 0)), 1e-9);
        assertEquals(0, ShapeDistance.distanceRectShape(new Rectangle2(1.3, -0.1, 0.2, 0.2), tilted), 1e-9);
        // This rectangle's left side is 1 right of the corner (2√2, 0), and its y span covers 0.
        assertEquals(1, ShapeDistance.distanceRectShape(new Rectangle2(2 * Math.sqrt(2) + 1, -0.5, 1, 1), tilted), 1e-9);
    }
}
