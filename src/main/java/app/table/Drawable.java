package app.table;

import java.awt.Graphics2D;

/**
 * Draws itself into a graphics context.
 */
interface Drawable {

  void draw(Graphics2D gfx);
}
