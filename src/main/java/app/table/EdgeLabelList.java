package app.table;

import java.util.ArrayList;

/**
 * The labels of an edge, in order.
 */
public class EdgeLabelList extends ArrayList {

   public EdgeLabel get(int index) {
      return (EdgeLabel) super.get(index);
   }
}
