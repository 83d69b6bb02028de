package app.table;

import java.awt.geom.Point2D;
import java.util.List;

/**
 * The bends an edge's path runs through, in order.
 */
public class HitContext {

   final List<Point2D> bends;

   public HitContext(List<Point2D> bends) {
      this.bends = bends;
   }
}
