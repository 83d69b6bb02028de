package app.table;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Shows the zoom of a view, in percent, in a combo box.
 */
public class ZoomControl extends JPanel {

   private final JComboBox<String> comboBox = new JComboBox<>();

   public ZoomControl(GraphView view) {
      comboBox.setEditable(true);
      add(comboBox);
      view.addPropertyChangeListener(GraphView.ZOOM_PROPERTY, new ZoomLabelListener(this));
   }

   static JComboBox<String> comboBoxOf(ZoomControl control) {
      return control.comboBox;
   }
}
