package app.table;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.Iterator;

/**
 * Computes an edge's path as the polyline from its source over its bends to its target.
 */
public class DefaultPathCalculator implements HitTester {

   /**
    * Puts the path into path; returns 1, or 0 and leaves path empty when an end is missing.
    */
   public byte hitTest(EdgeLabelList labels, HitContext context, GeneralPath path, Point2D source,
         Point2D target) {
      path.reset();
      if (source == null || target == null) {
         return 0;
      }
      path.moveTo(source.getX(), source.getY());
      for (Iterator it = context.bends.iterator(); it.hasNext();) {
         Point2D bend = (Point2D) it.next();
         path.lineTo(bend.getX(), bend.getY());
      }
      path.lineTo(target.getX(), target.getY());
      return 1;
   }
}
