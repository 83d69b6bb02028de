package app.table;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A mouse handler of a GraphView: the view hands its mouse events to each of its handlers that is
 * enabled and active. The mouse event methods do nothing unless overridden; a move also reaches
 * mouseMoved(double, double) in world coordinates.
 */
public abstract class BaseMouseHandler implements MouseListener, MouseMotionListener {

   /** The view this handler is installed in. */
   protected GraphView viewport;
   private String name;
   private boolean active;
   private boolean enabled = true;

   public void setName(String name) {
      this.name = name;
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public boolean isActive() {
      return active;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public boolean isEnabled() {
      return enabled;
   }

   /** The labels of the view. */
   protected LabelModel labelModel() {
      return viewport.getLabelModel();
   }

   /** Lets a subclass change the items it found before they are used; here it does nothing. */
   protected void postProcess(ItemSet items) {
   }

   /** The pointer moved to (x, y) in world coordinates. */
   public void mouseMoved(double x, double y) {
   }

   public void mouseMoved(MouseEvent event) {
      mouseMoved(viewport.toWorldX(event.getX()), viewport.toWorldY(event.getY()));
   }

   public void mouseDragged(MouseEvent event) {
   }

   public void mouseClicked(MouseEvent event) {
   }

   public void mousePressed(MouseEvent event) {
   }

   public void mouseReleased(MouseEvent event) {
   }

   public void mouseEntered(MouseEvent event) {
   }

   public void mouseExited(MouseEvent event) {
   }
}
