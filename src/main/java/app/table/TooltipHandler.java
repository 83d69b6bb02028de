/*
 * Shows a tooltip for the graph item under the mouse pointer. mouseMoved asks findItemsAt for
 * hits. findItemsAt picks at the point with a mask built from the five enable flags and keeps at
 * most one item of each kind. mouseMoved then walks those hits in order and takes the first text
 * that the matching get…Tip method returns, then hands it, or null, to the viewport. Subclasses
 * can override the protected getters or findItemsAt to change the text or the candidates.
 */
package app.table;

import app.graph.Cursor2;
import app.graph.Edge;
import app.graph.GraphNode;
import java.util.Collection;

public class TooltipHandler extends BaseMouseHandler {
   /**
    * Node and edge tips start on while item, label and group tips start off, and each flag also
    * decides whether buildHitMask asks the pick for that kind.
    */
   private boolean nodeTipsEnabled = true;
   private boolean itemTipsEnabled = false;
   private boolean edgeTipsEnabled = true;
   private boolean labelTipsEnabled = false;
   private boolean groupTipsEnabled = false;

   /** Collects at most one hit of each kind at the given position. */
   protected ItemSet findItemsAt(double x, double y) {
      boolean flag = NodeLabelList.flag;
      ItemSet hits = this.viewport.pick(x, y, this.buildHitMask(), false);
      // Indexes 2 to 6 stand for EdgeLabel, Edge, GraphNode, NodeLabel and NodeGroup, so once one
      // item of a kind is kept, later hits of that kind are skipped.
      boolean[] seen = new boolean[7];
      ItemSet result = new ItemSet();
      Cursor2 cursor = hits.cursor();

      while(cursor.valid()) {
         Object item = cursor.current();
         if (flag) {
            return result;
         }

         // Each item is tested against the kinds in this order and added under the first kind it
         // matches. For example, if pick returns two nodes and then an edge, the result holds the
         // first node and the edge.
         do {
            if (!seen[4] && item instanceof GraphNode) {
               result.add((GraphNode)item);
               seen[4] = true;
               if (!flag) {
                  break;
               }
            }

            if (!seen[3] && item instanceof Edge) {
               result.add((Edge)item);
               seen[3] = true;
               if (!flag) {
                  break;
               }
            }

            if (!seen[5] && item instanceof NodeLabel) {
               result.add((NodeLabel)item);
               seen[5] = true;
               if (!flag) {
                  break;
               }
            }

            if (!seen[2] && item instanceof EdgeLabel) {
               result.add((EdgeLabel)item);
               seen[2] = true;
               if (!flag) {
                  break;
               }
            }

            if (!seen[6] && item instanceof NodeGroup) {
               result.add((NodeGroup)item);
               seen[6] = true;
            }
         } while(false);

         cursor.next();
         if (flag) {
            break;
         }
      }

      // postProcess receives the reduced set, with at most one item of each kind, before it is
      // returned.
      this.postProcess(result);
      return result;
   }

   public void mouseMoved(double x, double y) {
      boolean flag = NodeLabelList.flag;
      ItemSet hits = this.findItemsAt(x, y);
      String tip = null;
      Cursor2 cursor = hits.cursor();
      TooltipHandler handler;

      while(true) {
         if (cursor.valid()) {
            Object item = cursor.current();
            handler = this;
            if (!flag) {
               // An item whose kind is disabled, or whose getter returns null, is passed over and
               // the next hit is tried, so the first non-null tip in pick order wins.
               do {
                  if (handler.isNodeTipsEnabled() && item instanceof GraphNode) {
                     tip = this.getNodeTip((GraphNode)item);
                     if (!flag) {
                        break;
                     }
                  }

                  if (this.isEdgeTipsEnabled() && item instanceof Edge) {
                     tip = this.getEdgeTip((Edge)item);
                     if (!flag) {
                        break;
                     }
                  }

                  if (this.isItemTipsEnabled() && item instanceof NodeLabel) {
                     tip = this.getItemTip((NodeLabel)item);
                     if (!flag) {
                        break;
                     }
                  }

                  if (this.isLabelTipsEnabled() && item instanceof EdgeLabel) {
                     tip = this.getLabelTip((EdgeLabel)item);
                     if (!flag) {
                        break;
                     }
                  }

                  if (this.isGroupTipsEnabled() && item instanceof NodeGroup) {
                     tip = this.getGroupTip((NodeGroup)item);
                  }
               } while(false);

               if (tip != null) {
                  break;
               }

               cursor.next();
               if (!flag) {
                  continue;
               }
            }

            handler = this;
            break;
         }

         handler = this;
         break;
      }

      // When nothing was hit or no getter produced text, null is passed to the viewport.
      handler.viewport.setToolTipText(tip);
   }

   /**
    * Only the node's first label is used; a node with no labels, or whose first label has empty
    * text, gives no tip.
    */
   protected String getNodeTip(GraphNode node) {
      NodeLabelList labels = this.labelModel().nodeLabelsOf(node);
      return labels.size() > 0 ? emptyToNull(labels.get(0).getText()) : null;
   }

   /**
    * Same rule as for nodes: the first edge label only, and empty text gives null.
    */
   protected String getEdgeTip(Edge edge) {
      EdgeLabelList labels = this.labelModel().edgeLabelsOf(edge);
      return labels.size() > 0 ? emptyToNull(labels.get(0).getText()) : null;
   }

   protected String getItemTip(NodeLabel label) {
      return emptyToNull(label.getText());
   }

   protected String getLabelTip(EdgeLabel label) {
      return emptyToNull(label.getText());
   }

   /**
    * Takes the first element of the group's member collection, cast to NodeLabel. An empty
    * collection or a null first element gives no tip.
    */
   protected String getGroupTip(NodeGroup group) {
      Collection members = GroupMembers.membersOf(group);
      if (members.size() > 0) {
         NodeLabel first = (NodeLabel)members.iterator().next();
         return first != null ? emptyToNull(first.getText()) : null;
      } else {
         return null;
      }
   }

   /**
    * Turns "" into null so an empty label counts as no tip and the search moves on; null stays
    * null and any other text is returned unchanged.
    */
   private static String emptyToNull(String text) {
      return text != null && text.length() < 1 ? null : text;
   }

   public boolean isLabelTipsEnabled() {
      return this.labelTipsEnabled;
   }

   public void setLabelTipsEnabled(boolean enabled) {
      this.labelTipsEnabled = enabled;
   }

   public boolean isEdgeTipsEnabled() {
      return this.edgeTipsEnabled;
   }

   public void setEdgeTipsEnabled(boolean enabled) {
      this.edgeTipsEnabled = enabled;
   }

   public boolean isItemTipsEnabled() {
      return this.itemTipsEnabled;
   }

   public void setItemTipsEnabled(boolean enabled) {
      this.itemTipsEnabled = enabled;
   }

   public boolean isNodeTipsEnabled() {
      return this.nodeTipsEnabled;
   }

   public void setNodeTipsEnabled(boolean enabled) {
      this.nodeTipsEnabled = enabled;
   }

   public boolean isGroupTipsEnabled() {
      return this.groupTipsEnabled;
   }

   public void setGroupTipsEnabled(boolean enabled) {
      this.groupTipsEnabled = enabled;
   }

   /**
    * Each enabled kind adds its bit: node 1, edge 2, item 16, label 32, group 64. With the
    * defaults of node and edge on, the mask is 3; with every kind off it is 0.
    */
   private int buildHitMask() {
      int mask = 0;
      if (this.isNodeTipsEnabled()) {
         mask |= 1;
      }

      if (this.isItemTipsEnabled()) {
         mask |= 16;
      }

      if (this.isEdgeTipsEnabled()) {
         mask |= 2;
      }

      if (this.isLabelTipsEnabled()) {
         mask |= 32;
      }

      if (this.isGroupTipsEnabled()) {
         mask |= 64;
      }

      return mask;
   }
}
