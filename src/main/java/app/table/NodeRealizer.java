package app.table;

import javax.swing.JComponent;

/**
 * Draws a node by the components of its configuration. The component classes are loaded by name
 * on first use and kept in the static fields.
 */
public class NodeRealizer extends JComponent {

   static Class componentAClass;
   static Class componentBClass;
   static Class componentCClass;
   static Class componentDClass;
   static Class componentEClass;
   static Class componentFClass;
   static Class componentGClass;
   static Class componentHClass;
   static Class componentIClass;
   static Class componentJClass;
   static Class componentKClass;
   static Class componentLClass;
   static Class componentMClass;
   static Class componentNClass;
   static Class componentOClass;
   static Class labelComponentClass;
   static Class realizerUpdaterClass;

   /** The configuration the realizer draws by. */
   RealizerConfig configuration;

   /**
    * Loads the named class.
    *
    * @throws IllegalArgumentException if there is no such class
    */
   static Class loadClass(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new IllegalArgumentException(name, e);
      }
   }

   /** Marks the realizer's layout as out of date. */
   public void invalidateLayout() {
      invalidate();
   }
}
