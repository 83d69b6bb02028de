package app.table;

import java.util.List;

/**
 * The bends an edge's path runs through, in order.
 */
public class HitContext {

   final List bends;

   public HitContext(List bends) {
      this.bends = bends;
   }
}
