package app.table;

import app.graph.Edge;

/**
 * A text shown at the middle of an edge's first segment.
 */
public class EdgeLabel {

   private final Edge edge;
   private final String text;

   public EdgeLabel(Edge edge, String text) {
      this.edge = edge;
      this.text = text;
   }

   public Edge getEdge() {
      return edge;
   }

   public String getText() {
      return text;
   }
}
