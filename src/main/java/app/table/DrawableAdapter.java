package app.table;

import java.awt.Graphics2D;

/**
 * A Paintable that paints by drawing its Drawable.
 */
class DrawableAdapter implements Paintable {

  private final Drawable drawable;

  DrawableAdapter(Drawable drawable) {
    this.drawable = drawable;
  }

  public void paint(Graphics2D gfx) {
    drawable.draw(gfx);
  }
}
