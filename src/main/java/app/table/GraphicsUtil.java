/*
 * Java2D helpers that render a Paintable into screen-compatible images and tiles, run a
 * convolution with a plain-copy fallback, and walk a row's items in order for a CellVisitor. Every
 * image is sized from a Rectangle through createScaledScreenImage, and renderToImage paints into
 * it after setting hints and moving the origin to the rectangle's corner.
 */
package app.table;

import app.graph.Cursor;
import app.util.RendererFactory;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ConvolveOp;
import java.awt.image.ImagingOpException;

/** Utility class to encapsulate some common java2d graphics operations.
 */
final class GraphicsUtil {

  private GraphicsUtil()
  {
  }

  /** Unit scale, always equal to 1.0 */
  static final double UNIT_SCALE = 1.0D;

  static final RendererFactory rendererFactory = new DefaultRendererFactory();

  /**
   * If the convolution throws ImagingOpException, an unfiltered copy of source is returned instead
   * of the exception.
   */
  static BufferedImage convolveOrFallback(ConvolveOp pass, BufferedImage source, BufferedImage destination)
  {
    try {
      return pass.filter(source, destination);
    } catch (ImagingOpException ioe) {
    }
    return drawFallback(source, destination);
  }

  private static BufferedImage drawFallback(BufferedImage source, BufferedImage destination)
  {
    // With no destination, a new image is built with the source's color model and size.
    if (destination == null) {
      ColorModel cm = source.getColorModel();
      destination = new BufferedImage(cm, cm.createCompatibleWritableRaster(source.getWidth(), source.getHeight()), cm.isAlphaPremultiplied(), null);
    }

    Graphics2D gfx = destination.createGraphics();
    try {
      gfx.drawImage(source, 0, 0, null);
    } finally {
      gfx.dispose();
    }
    return destination;
  }

  private static void iterateForward(Flags row, CellVisitor visitor)
  {
    // Each item is resolved through the row's OwnedNode before the visit; the loop ends when the
    // cursor is exhausted, and if Flags.abort is true the body runs at most once.
    boolean b = Flags.abort;
    OwnedNode renderer = row.getOwnedNode();
    Cursor it = row.getItems().cursor();
    do {
      if (!it.ok()) break;
      visitor.visitForward(renderer.resolve(it.current()));

      it.next();
    }
    while (!b);
  }

  private static void iterateBackward(Flags row, CellVisitor visitor)
  {
    boolean b = Flags.abort;
    OwnedNode renderer = row.getOwnedNode();
    Cursor it = row.getItems().cursor();
    do {
      if (!it.ok()) break;
      visitor.visitBackward(renderer.resolve(it.current()));
      it.next();
    }
    while (!b);
  }

  static BufferedImage createScaledScreenImage(Rectangle bounds)
  {
    // The scaled size is written back into the caller's Rectangle; with UNIT_SCALE 1.0 a width of
    // 120 stays 120.
    bounds.width = (int) (bounds.width * UNIT_SCALE);
    bounds.height = (int) (bounds.height * UNIT_SCALE);

    return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().createCompatibleImage(bounds.width, bounds.height, 3);
  }

  static BufferedImage renderToImage(Paintable renderer, Rectangle bounds, RenderOptions config)
  {
    BufferedImage img = createScaledScreenImage(bounds);
    Graphics2D gfx = img.createGraphics();
    try {
      // Without options, both text and shape antialiasing are turned on.
      if (config == null)
      {
        gfx.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        gfx.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      }
      else {
        if (config.useAntialiasing()) {
          gfx.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
          gfx.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }
        gfx.addRenderingHints(config.getRenderingHints());
      }

      gfx.scale(UNIT_SCALE, UNIT_SCALE);
      // Translating by the negated corner puts bounds.x, bounds.y at pixel 0,0, so with bounds at
      // (50, 30) the renderer's point (50, 30) lands at the image's top-left.
      gfx.translate(-bounds.x, -bounds.y);
      renderer.paint(gfx);
    } finally {
      gfx.dispose();
    }
    return img;
  }

  /**
   * Makes a tile over a blank image without painting; renderTile paints the renderer into its
   * image first.
   */
  static ImageTile createTile(Paintable renderer, Rectangle viewport)
  {
    BufferedImage img = createScaledScreenImage(viewport);
    return new ImageTile(renderer, img, viewport);
  }

  static ImageTile renderTile(Paintable renderer, Rectangle viewport, RenderOptions config)
  {
    return new ImageTile(renderer, renderToImage(renderer, viewport, config), viewport);
  }

  /**
   * A Drawable that already is a Paintable is returned as is; any other is wrapped in a
   * DrawableAdapter.
   */
  static Paintable asRenderable(Drawable printable)
  {
    if ((printable instanceof Paintable)) {
      return (Paintable) printable;
    }
    return new DrawableAdapter(printable);
  }

  static void forEachForward(Flags row, CellVisitor visitor) {
    iterateForward(row, visitor);
  }

  static void forEachBackward(Flags row, CellVisitor visitor) {
    iterateBackward(row, visitor);
  }
}
