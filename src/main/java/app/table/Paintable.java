package app.table;

import java.awt.Graphics2D;

/**
 * Paints itself into a graphics context.
 */
interface Paintable {

  void paint(Graphics2D gfx);
}
