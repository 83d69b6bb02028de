package app.table;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * An image of the part of a Paintable within some bounds.
 */
class ImageTile {

  final Paintable renderer;
  final BufferedImage image;
  final Rectangle bounds;

  ImageTile(Paintable renderer, BufferedImage image, Rectangle bounds) {
    this.renderer = renderer;
    this.image = image;
    this.bounds = bounds;
  }
}
