/*
 * Builds an editable combo box and ties it to a GraphView's zoom property through a
 * ZoomLabelListener.
 */
package app.table;

import java.beans.PropertyChangeEvent;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Shows the zoom of a view, in percent, in a combo box.
 */
public class ZoomControl extends JPanel {

   private final JComboBox comboBox = new JComboBox();

   public ZoomControl(GraphView view) {
      comboBox.setEditable(true);
      add(comboBox);
      ZoomLabelListener listener = new ZoomLabelListener(this);
      view.addPropertyChangeListener(GraphView.ZOOM_PROPERTY, listener);
      // Fires the listener once by hand so the box shows the current zoom before any change; the
      // value is the scale times 1000, rounded, so a scale of 1.5 gives 1500.
      listener.propertyChange(new PropertyChangeEvent(view, GraphView.ZOOM_PROPERTY, null, (int) Math.round(view.getScale() * 1000)));
   }

   static JComboBox comboBoxOf(ZoomControl control) {
      return control.comboBox;
   }
}
