package app.table;

/**
 * A text shown at the middle of an edge's first segment.
 */
public class EdgeLabel {

   private final String text;

   public EdgeLabel(String text) {
      this.text = text;
   }

   public String getText() {
      return text;
   }
}
