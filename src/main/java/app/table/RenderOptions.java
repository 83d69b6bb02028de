package app.table;

import java.awt.RenderingHints;

/**
 * How to render an image: with antialiasing or not, and with which further rendering hints.
 */
class RenderOptions {

  private final boolean antialiasing;
  private final RenderingHints hints;

  RenderOptions(boolean antialiasing, RenderingHints hints) {
    this.antialiasing = antialiasing;
    this.hints = hints;
  }

  boolean useAntialiasing() {
    return antialiasing;
  }

  RenderingHints getRenderingHints() {
    return hints;
  }
}
