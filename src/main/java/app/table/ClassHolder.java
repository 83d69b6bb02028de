package app.table;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * An edge's route drawn by a route configuration: its ends, bends and labels, and the path its
 * configuration's path calculator computes from them on refresh.
 */
public class ClassHolder {

   private RouterSettings settings;
   private final Point2D source;
   private final Point2D target;
   private final HitContext bends;
   private final EdgeLabelList labels = new EdgeLabelList();
   private final GeneralPath path = new GeneralPath();

   public ClassHolder(Point2D source, Point2D target, List bends) {
      this.source = source;
      this.target = target;
      this.bends = new HitContext(bends);
   }

   static RouterSettings getSettings(ClassHolder holder) {
      return holder.settings;
   }

   static void setSettings(ClassHolder holder, RouterSettings settings) {
      holder.settings = settings;
   }

   /** Computes the path anew with the configuration's path calculator. */
   public void refresh() {
      settings.hitTester.hitTest(labels, bends, path, source, target);
   }
}
