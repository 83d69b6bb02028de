/*
 * Declares a byte-valued hit test over edge labels, a path and two points.
 */
package app.table;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public interface HitTester {
   byte hitTest(EdgeLabelList labels, HitContext context, GeneralPath path, Point2D source, Point2D target);
}
