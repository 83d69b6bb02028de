package app.table;

import java.util.ArrayList;

/**
 * The labels of a node, in order.
 */
public class NodeLabelList extends ArrayList<NodeLabel> {

   /**
    * Switches to an alternate control flow; never set, so always false.
    */
   static boolean flag;
}
