package app.table;

import java.awt.geom.Rectangle2D;

/** Consumer of bounds information. 
 */
public interface BoundsConsumer {

  /** Passes bounds to this consumer. */
  void onBounds(ZoomContext z, Rectangle2D bounds);
}
