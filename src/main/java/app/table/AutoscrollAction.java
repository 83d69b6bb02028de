package app.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * Scrolls the handler's view by dx, dy view pixels each time it fires; event is the drag that
 * started the scrolling.
 */
class AutoscrollAction implements ActionListener {

   private final AutoscrollMouseHandler handler;
   int dx;
   int dy;
   MouseEvent event;

   AutoscrollAction(AutoscrollMouseHandler handler) {
      this.handler = handler;
   }

   public void actionPerformed(ActionEvent e) {
      if (handler.viewport != null) {
         handler.viewport.scrollBy(dx, dy);
      }
   }
}
