/*
 * Keeps a registry of named realizer configurations, each built from a map that pairs component
 * classes with component instances. defineConfiguration turns such a map into a RealizerConfig
 * through createConfiguration and stores it under its name. getComponent reads one component back
 * by its class. applyConfiguration attaches a stored configuration to a NodeRealizer and then
 * calls refresh, which runs the updater and then invalidates layout and repaints. realize builds a
 * one-off configuration that is never registered. Each component class is loaded on first use and
 * cached in a static field on NodeRealizer, and lookup and creation share that cache.
 */
package app.table;

import a.k.*;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GenericRealizerConfigs {
   /**
    * Created once per instance under the name DEFAULT and never put in the configurations map, so
    * getConfiguration and getComponent cannot reach it by name and removeConfiguration cannot drop
    * it.
    */
   private final RealizerConfig defaultConfiguration;
   /**
    * Maps each configuration name to its RealizerConfig; defining the same name twice replaces the
    * earlier entry.
    */
   Map configurations;
   /**
    * Read-only view over the map's keys: it follows later defines and removes without being
    * rebuilt, but callers cannot add or remove names through it.
    */
   Set configurationNames;
   private static final long seed = PairKey.create(-6559106287803290718L, 104133618207889796L, null).derive(233920288659177L);

   private GenericRealizerConfigs() {
      long key = seed ^ 0x1abd30ce804L;
      this.defaultConfiguration = new RealizerConfig("DEFAULT");
      this.configurations = new HashMap();
      this.configurationNames = Collections.unmodifiableSet(this.configurations.keySet());
   }

   /**
    * Returns a new empty HashMap on every call; this class keeps no reference to it.
    */
   public Map newMap() {
      return new HashMap();
   }

   /**
    * The configuration is built at once, so later changes to the components map do not reach it.
    * An existing entry under the same name is replaced, but a realizer already holding the old
    * RealizerConfig keeps it until applyConfiguration is called again.
    */
   public void defineConfiguration(String name, Map components) {
      RealizerConfig config = createConfiguration(name, components);
      this.configurations.put(name, config);
   }

   /**
    * Returns the component of the given type held by the named configuration,
    * or null if there is no such configuration or the type is not a known component type.
    */
   public Object getComponent(String name, Class type) {
      long key = seed ^ 0x2de0b6954b3fL;
      // A missing name returns null here rather than throwing as getConfiguration does.
      RealizerConfig config = (RealizerConfig)this.configurations.get(name);

      try {
         if (config == null) {
            return null;
         }

         // Types are compared by identity against each cached Class in turn, so a subclass of a
         // component type matches none of them and ends at the final null. Each comparison loads
         // and caches its class on NodeRealizer the first time it is reached.
         if (type == (NodeRealizer.componentAClass != null ? NodeRealizer.componentAClass : (NodeRealizer.componentAClass = NodeRealizer.loadClass("a.k.j7")))) {
            return config.componentA;
         }

         if (type == (NodeRealizer.componentBClass != null ? NodeRealizer.componentBClass : (NodeRealizer.componentBClass = NodeRealizer.loadClass("a.k.c8")))) {
            return config.componentB;
         }

         if (type == (NodeRealizer.componentCClass != null ? NodeRealizer.componentCClass : (NodeRealizer.componentCClass = NodeRealizer.loadClass("a.k.fF")))) {
            return config.componentC;
         }

         if (type == (NodeRealizer.componentDClass != null ? NodeRealizer.componentDClass : (NodeRealizer.componentDClass = NodeRealizer.loadClass("a.k.i6")))) {
            return config.componentD;
         }

         if (type == (NodeRealizer.componentEClass != null ? NodeRealizer.componentEClass : (NodeRealizer.componentEClass = NodeRealizer.loadClass("a.k.jt")))) {
            return config.componentE;
         }

         if (type == (NodeRealizer.componentFClass != null ? NodeRealizer.componentFClass : (NodeRealizer.componentFClass = NodeRealizer.loadClass("a.k.dv")))) {
            return config.componentF;
         }

         if (type == (NodeRealizer.componentGClass != null ? NodeRealizer.componentGClass : (NodeRealizer.componentGClass = NodeRealizer.loadClass("a.k.H")))) {
            return config.componentG;
         }

         if (type == (NodeRealizer.componentHClass != null ? NodeRealizer.componentHClass : (NodeRealizer.componentHClass = NodeRealizer.loadClass("a.k.ko")))) {
            return config.componentH;
         }

         if (type == (NodeRealizer.componentIClass != null ? NodeRealizer.componentIClass : (NodeRealizer.componentIClass = NodeRealizer.loadClass("a.k.lE")))) {
            return config.componentI;
         }

         if (type == (NodeRealizer.componentJClass != null ? NodeRealizer.componentJClass : (NodeRealizer.componentJClass = NodeRealizer.loadClass("a.k.gc")))) {
            return config.componentJ;
         }

         if (type == (NodeRealizer.componentKClass != null ? NodeRealizer.componentKClass : (NodeRealizer.componentKClass = NodeRealizer.loadClass("a.k.e4")))) {
            return config.componentK;
         }

         // The label component sits in the same chain as the others, and its class is cached in
         // its own field on NodeRealizer.
         if (type == (NodeRealizer.labelComponentClass != null ? NodeRealizer.labelComponentClass : (NodeRealizer.labelComponentClass = NodeRealizer.loadClass("a.k.b.p")))) {
            return config.labelComponent;
         }

         if (type == (NodeRealizer.componentLClass != null ? NodeRealizer.componentLClass : (NodeRealizer.componentLClass = NodeRealizer.loadClass("a.k.kV")))) {
            return config.componentL;
         }

         if (type == (NodeRealizer.realizerUpdaterClass != null ? NodeRealizer.realizerUpdaterClass : (NodeRealizer.realizerUpdaterClass = NodeRealizer.loadClass("a.k.jH")))) {
            return config.realizerUpdater;
         }

         if (type == (NodeRealizer.componentMClass != null ? NodeRealizer.componentMClass : (NodeRealizer.componentMClass = NodeRealizer.loadClass("a.k.j2")))) {
            return config.componentM;
         }

         if (type == (NodeRealizer.componentNClass != null ? NodeRealizer.componentNClass : (NodeRealizer.componentNClass = NodeRealizer.loadClass("a.k.lr")))) {
            return config.componentN;
         }

         if (type == (NodeRealizer.componentOClass != null ? NodeRealizer.componentOClass : (NodeRealizer.componentOClass = NodeRealizer.loadClass("a.k.U")))) {
            return config.componentO;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      // Reached when the type equals none of the cached component classes.
      return null;
   }

   /**
    * The DEFAULT configuration is reachable only through this method, never by name.
    */
   RealizerConfig getDefaultConfiguration() {
      return this.defaultConfiguration;
   }

   /**
    * An unknown name is an error here. For example, getConfiguration("x") with no "x" defined
    * throws IllegalArgumentException whose message quotes the name.
    */
   RealizerConfig getConfiguration(String name) {
      long key = seed ^ 0x186f8cd8bcfbL;
      RealizerConfig config = (RealizerConfig)this.configurations.get(name);

      try {
         if (config == null) {
            throw new IllegalArgumentException((new StringBuffer()).append("Given configuration for GenericNodeRealizer does not exist: \"").append(name).append("\"").toString());
         } else {
            return config;
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   /**
    * The name is looked up first, so an unknown name throws before the realizer is touched. The
    * identity check skips refresh when the realizer already holds this exact RealizerConfig.
    * Redefining a name creates a new object, so applying that name again after defineConfiguration
    * does refresh.
    */
   public void applyConfiguration(NodeRealizer realizer, String name) {
      RealizerConfig config = this.getConfiguration(name);

      try {
         if (realizer.configuration != config) {
            realizer.configuration = config;
            refresh(realizer);
         }

      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   /**
    * Returns the same live view on every call.
    */
   public Set getConfigurationNames() {
      return this.configurationNames;
   }

   /**
    * Removing an absent name does nothing, and realizers that already hold the removed
    * configuration keep using it.
    */
   public void removeConfiguration(String name) {
      this.configurations.remove(name);
   }

   /**
    * Must run after realizer.configuration is assigned, because the updater is read from it. A
    * configuration without that component skips straight to invalidating layout and repainting.
    */
   static void refresh(NodeRealizer realizer) {
      jH updater = realizer.configuration.realizerUpdater;

      try {
         if (updater != null) {
            // The updater is applied before layout is invalidated, so the repaint that follows
            // comes after any change it makes.
            updater.apply(realizer);
         }
      } catch (IllegalArgumentException e) {
         throw e;
      }

      realizer.invalidateLayout();
      realizer.repaint();
   }

   /**
    * Gives the realizer its own configuration without registering it, so the name appears nowhere
    * in getConfigurationNames and the configuration cannot be reused by name. refresh always runs
    * here, with no identity check.
    */
   static void realize(NodeRealizer realizer, String name, Map components) {
      realizer.configuration = createConfiguration(name, components);
      refresh(realizer);
   }

   /** Builds a configuration from a map keyed by component type. */
   private static RealizerConfig createConfiguration(String name, Map components) {
      long key = seed ^ 0x1674aae1ebafL;
      // Each field is filled by looking up its component class in the map. A class with no entry
      // leaves that field null, so an empty map yields a configuration with every component null.
      // A value that does not match its key's type makes the cast throw ClassCastException, and
      // entries under any other keys are ignored.
      RealizerConfig config = new RealizerConfig(name);

      try {
         config.componentA = (j7)components.get(NodeRealizer.componentAClass != null ? NodeRealizer.componentAClass : (NodeRealizer.componentAClass = NodeRealizer.loadClass("a.k.j7")));
         config.componentB = (c8)components.get(NodeRealizer.componentBClass != null ? NodeRealizer.componentBClass : (NodeRealizer.componentBClass = NodeRealizer.loadClass("a.k.c8")));
         config.componentC = (fF)components.get(NodeRealizer.componentCClass != null ? NodeRealizer.componentCClass : (NodeRealizer.componentCClass = NodeRealizer.loadClass("a.k.fF")));
         config.componentD = (i6)components.get(NodeRealizer.componentDClass != null ? NodeRealizer.componentDClass : (NodeRealizer.componentDClass = NodeRealizer.loadClass("a.k.i6")));
         config.componentE = (jt)components.get(NodeRealizer.componentEClass != null ? NodeRealizer.componentEClass : (NodeRealizer.componentEClass = NodeRealizer.loadClass("a.k.jt")));
         config.componentF = (dv)components.get(NodeRealizer.componentFClass != null ? NodeRealizer.componentFClass : (NodeRealizer.componentFClass = NodeRealizer.loadClass("a.k.dv")));
         config.componentG = (H)components.get(NodeRealizer.componentGClass != null ? NodeRealizer.componentGClass : (NodeRealizer.componentGClass = NodeRealizer.loadClass("a.k.H")));
         config.componentH = (ko)components.get(NodeRealizer.componentHClass != null ? NodeRealizer.componentHClass : (NodeRealizer.componentHClass = NodeRealizer.loadClass("a.k.ko")));
         config.componentI = (lE)components.get(NodeRealizer.componentIClass != null ? NodeRealizer.componentIClass : (NodeRealizer.componentIClass = NodeRealizer.loadClass("a.k.lE")));
         config.componentJ = (gc)components.get(NodeRealizer.componentJClass != null ? NodeRealizer.componentJClass : (NodeRealizer.componentJClass = NodeRealizer.loadClass("a.k.gc")));
         config.componentK = (e4)components.get(NodeRealizer.componentKClass != null ? NodeRealizer.componentKClass : (NodeRealizer.componentKClass = NodeRealizer.loadClass("a.k.e4")));
         config.labelComponent = (a.k.b.p)components.get(NodeRealizer.labelComponentClass != null ? NodeRealizer.labelComponentClass : (NodeRealizer.labelComponentClass = NodeRealizer.loadClass("a.k.b.p")));
         config.componentL = (kV)components.get(NodeRealizer.componentLClass != null ? NodeRealizer.componentLClass : (NodeRealizer.componentLClass = NodeRealizer.loadClass("a.k.kV")));
         config.realizerUpdater = (jH)components.get(NodeRealizer.realizerUpdaterClass != null ? NodeRealizer.realizerUpdaterClass : (NodeRealizer.realizerUpdaterClass = NodeRealizer.loadClass("a.k.jH")));
         config.componentM = (j2)components.get(NodeRealizer.componentMClass != null ? NodeRealizer.componentMClass : (NodeRealizer.componentMClass = NodeRealizer.loadClass("a.k.j2")));
         config.componentN = (lr)components.get(NodeRealizer.componentNClass != null ? NodeRealizer.componentNClass : (NodeRealizer.componentNClass = NodeRealizer.loadClass("a.k.lr")));
         config.componentO = (U)components.get(NodeRealizer.componentOClass != null ? NodeRealizer.componentOClass : (NodeRealizer.componentOClass = NodeRealizer.loadClass("a.k.U")));
         return config;
      } catch (IllegalArgumentException e) {
         throw e;
      }
   }

   GenericRealizerConfigs(Channel channel) {
      this();
   }
}
