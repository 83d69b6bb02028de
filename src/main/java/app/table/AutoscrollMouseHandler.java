/*
 * Scrolls the view while a drag stays near its edges. mouseDragged measures how far the pointer is
 * past the autoscroll insets and hands those offsets to autoscroll. autoscroll stores them on the
 * shared AutoscrollAction and runs a Swing Timer that fires it repeatedly. Every other mouse event
 * stops the timer by passing zero offsets. The handler starts disabled, and releaseResources drops
 * the viewport, action and timer, after which autoscroll does nothing.
 */
package app.table;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.dnd.Autoscroll;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

public class AutoscrollMouseHandler extends BaseMouseHandler {
   private Timer autoscrollTimer;
   private AutoscrollAction autoscrollAction;
   /**
    * Static, so it is shared by all handlers, unlike the per-handler timer and action.
    */
   private static boolean autoscrollEnabled = false;

   public AutoscrollMouseHandler() {
      this.setEnabled(false);
      this.autoscrollAction = new AutoscrollAction(this);
   }

   Autoscroll getAutoscrollSupport() {
      Object support = this.viewport.getAutoscrollSupport();
      return (Autoscroll)support;
   }

   public void releaseResources() {
      if (this.viewport != null) {
         this.viewport = null;
         this.autoscrollAction = null;
      }

      if (this.autoscrollTimer != null) {
         this.autoscrollTimer.stop();
         this.autoscrollTimer = null;
      }

   }

   /** Starts repeated scrolling by the given offsets, or stops it when both are zero. */
   public void autoscroll(int dx, int dy, MouseEvent event) {
      if (this.autoscrollAction != null) {
         boolean scrolling = dx != 0 || dy != 0;
         // The offsets and event are stored on the action before the timer decision, so a timer
         // that is already running picks up the new values on its next tick.
         this.autoscrollAction.dx = dx;
         this.autoscrollAction.dy = dy;
         this.autoscrollAction.event = event;
         if (scrolling) {
            if (this.autoscrollTimer == null) {
               // Created on first use. The action then fires every 100 ms after an initial 200 ms
               // wait, and with coalescing off, ticks that queue up are not merged.
               this.autoscrollTimer = new Timer(100, this.autoscrollAction);
               this.autoscrollTimer.setCoalesce(false);
               this.autoscrollTimer.setInitialDelay(200);
            }

            // A running timer is left alone so its rhythm is kept.
            if (this.autoscrollTimer.isRunning()) {
               return;
            }

            this.autoscrollTimer.restart();
            if (!NodeLabelList.flag) {
               return;
            }
         }

         // Zero offsets stop the timer but keep it for reuse by the next drag.
         if (this.autoscrollTimer != null && this.autoscrollTimer.isRunning()) {
            this.autoscrollTimer.stop();
         }

      }
   }

   public void mouseExited(MouseEvent event) {
      this.autoscroll(0, 0, (MouseEvent)null);
   }

   public void mouseClicked(MouseEvent event) {
      this.autoscroll(0, 0, (MouseEvent)null);
   }

   public void mousePressed(MouseEvent event) {
      this.autoscroll(0, 0, (MouseEvent)null);
   }

   public void mouseReleased(MouseEvent event) {
      this.autoscroll(0, 0, (MouseEvent)null);
   }

   public void mouseDragged(MouseEvent event) {
      boolean flag = NodeLabelList.flag;
      int x = event.getX();
      int y = event.getY();
      Dimension viewSize = this.viewport.getViewSize();
      int dx = 0;
      int dy = 0;
      // getAutoscrollSupport casts without a check, so the viewport's support object must
      // implement Autoscroll.
      Insets insets = this.getAutoscrollSupport().getAutoscrollInsets();
      // Offsets are negative past the left or top inset and positive past the right or bottom one.
      // For example, with a view 400 wide and a right inset of 20, x = 395 gives dx = 15, and x =
      // 5 with a left inset of 10 gives dx = -5.
      do {
         if (x < insets.left) {
            dx = x - insets.left;
            if (!flag) {
               break;
            }
         }

         if (x > viewSize.width - insets.right) {
            dx = x - (viewSize.width - insets.right);
         }
      } while(false);

      if (y < insets.top) {
         dy = y - insets.top;
         if (!flag) {
            this.autoscroll(dx, dy, event);
            return;
         }
      }

      if (y > viewSize.height - insets.bottom) {
         dy = y - (viewSize.height - insets.bottom);
      }

      this.autoscroll(dx, dy, event);
   }

   static boolean isAutoscrollEnabled() {
      return autoscrollEnabled;
   }

   /**
    * Returns the value just stored.
    */
   static boolean setAutoscrollEnabled(boolean enabled) {
      return autoscrollEnabled = enabled;
   }
}
