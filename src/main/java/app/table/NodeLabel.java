package app.table;

/**
 * A text shown at the centre of a node.
 */
public class NodeLabel {

   private final String text;

   public NodeLabel(String text) {
      this.text = text;
   }

   public String getText() {
      return text;
   }
}
