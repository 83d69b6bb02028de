/*
 * Mirrors a numeric property change into the zoom combo box as percentage text.
 */
package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ZoomLabelListener implements PropertyChangeListener {
   private final ZoomControl zoomControl;

   ZoomLabelListener(ZoomControl zoomControl) {
      this.zoomControl = zoomControl;
   }

   public void propertyChange(PropertyChangeEvent event) {
      // The value is read in tenths of a percent: 1255 becomes "125.5%" and 50 becomes "5.0%".
      int value = ((Number)event.getNewValue()).intValue();
      String text = (new StringBuffer()).append(String.valueOf(value / 10)).append(".").append(String.valueOf(value % 10)).append("%").toString();
      ZoomControl.comboBoxOf(this.zoomControl).setSelectedItem(text);
   }
}
