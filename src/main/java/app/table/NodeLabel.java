package app.table;

import app.graph.GraphNode;

/**
 * A text shown at the centre of a node.
 */
public class NodeLabel {

   private final GraphNode node;
   private final String text;

   public NodeLabel(GraphNode node, String text) {
      this.node = node;
      this.text = text;
   }

   public GraphNode getNode() {
      return node;
   }

   public String getText() {
      return text;
   }
}
