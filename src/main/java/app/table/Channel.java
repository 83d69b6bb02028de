package app.table;

/**
 * Where a program's views reach their shared registries: the configurations of edge routes and
 * of node realizers, each made on first use.
 */
public class Channel {

   private ConfigRegistry configRegistry;
   private GenericRealizerConfigs realizerConfigs;

   public ConfigRegistry getConfigRegistry() {
      if (configRegistry == null) {
         configRegistry = new ConfigRegistry(this);
      }
      return configRegistry;
   }

   public GenericRealizerConfigs getRealizerConfigs() {
      if (realizerConfigs == null) {
         realizerConfigs = new GenericRealizerConfigs(this);
      }
      return realizerConfigs;
   }
}
