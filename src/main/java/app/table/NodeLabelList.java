package app.table;

import java.util.ArrayList;

/**
 * The labels of a node, in order.
 */
public class NodeLabelList extends ArrayList {

   /**
    * Switches to an alternate control flow; never set, so always false.
    */
   static boolean flag;

   public NodeLabel get(int index) {
      return (NodeLabel) super.get(index);
   }
}
