/*
 * Holds named RouterSettings bundles, each a set of handler objects keyed by their interface
 * Class, and installs them on ClassHolder nodes. addConfig builds and checks a bundle from a
 * Class-to-handler map. getConfigPart reads one handler back by name and Class. attachConfig binds
 * a bundle to a node, runs its initializer and refreshes the node.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Manages configuration objects
 */
public final class ConfigRegistry {
  /**
   * Built in the constructor with only a bend handler and a hit tester, and never put into
   * configs, so it is absent from the name set and unreachable through getConfigPart.
   */
  private final RouterSettings defaultConfig;
  Map configs;
  /**
   * Read-only live view of the keys of configs, so it reflects later adds and removes without
   * copying, and callers cannot modify it.
   */
  Set configNames;

  public Map getDefaultHandlers()
  {
    // A fresh map on each call, holding exactly the two parts addConfig insists on, so
    // addConfig(name, getDefaultHandlers()) succeeds and leaves every other part null.
    Map result = new HashMap();
    result.put(BendHandler.class, new DefaultBendHandler());
    result.put(HitTester.class, new DefaultPathCalculator());
    return result;
  }

  private ConfigRegistry()
  {
    this.defaultConfig = new RouterSettings("DEFAULT");
    this.defaultConfig.bendHandler = new DefaultBendHandler();
    this.defaultConfig.hitTester = new DefaultPathCalculator();
    this.configs = new HashMap();
    this.configNames = Collections.unmodifiableSet(this.configs.keySet());
  }

  public void addConfig(String name, Map handlers)
  {
    // Each part is read with its interface Class as key; an absent key leaves that part null, and
    // a value of the wrong type fails its cast with ClassCastException.
    RouterSettings config = new RouterSettings(name);
    config.painter = (Painter) handlers.get(Painter.class);
    config.arrowPainter = (ArrowPainter) handlers.get(ArrowPainter.class);
    config.bendPainter = (BendPainter) handlers.get(BendPainter.class);
    config.bridge = (Bridge) handlers.get(Bridge.class);
    config.containsTest = (ContainsTest) handlers.get(ContainsTest.class);
    config.hitTester = (HitTester) handlers.get(HitTester.class);
    config.intersectionTest = (IntersectionTest) handlers.get(IntersectionTest.class);
    config.boundsCalculator = (BoundsCalculator) handlers.get(BoundsCalculator.class);
    config.labelPlacer = (LabelPlacer) handlers.get(LabelPlacer.class);
    config.selectionPainter = (SelectionPainter) handlers.get(SelectionPainter.class);
    config.bendHandler = (BendHandler) handlers.get(BendHandler.class);
    config.userDataHandler = (UserDataHandler) handlers.get(UserDataHandler.class);
    config.portHandler = (PortHandler) handlers.get(PortHandler.class);
    config.initializer = (ConfigInitializer) handlers.get(ConfigInitializer.class);
    config.hotSpotPainter = (HotSpotPainter) handlers.get(HotSpotPainter.class);
    config.clipHandler = (ClipHandler) handlers.get(ClipHandler.class);
    // Checked only after every part is read but before the put, so a rejected map leaves the
    // registry unchanged.
    if (config.hitTester == null)  {
      throw new IllegalArgumentException("Need PathCalculator instance!");
    }
    if (config.bendHandler == null)  {
      throw new IllegalArgumentException("Need BendHandler instance!");
    }
    // An existing entry under the same name is replaced.
    this.configs.put(name, config);
  }

  public Object getConfigPart(String cfgName, Class partClass)
  {
    // Null comes back for an unknown name, an unset part or an unlisted Class; matching is by
    // Class identity, so DefaultBendHandler.class instead of BendHandler.class gives null.
    RouterSettings cfg = (RouterSettings) this.configs.get(cfgName);
    if (cfg == null) {
      return null;
    }
    if (partClass == Painter.class) {
      return cfg.painter;
    }
    if (partClass == ArrowPainter.class) {
      return cfg.arrowPainter;
    }
    if (partClass == BendPainter.class) {
      return cfg.bendPainter;
    }
    if (partClass == Bridge.class) {
      return cfg.bridge;
    }
    if (partClass == ContainsTest.class) {
      return cfg.containsTest;
    }
    if (partClass == HitTester.class) {
      return cfg.hitTester;
    }
    if (partClass == IntersectionTest.class) {
      return cfg.intersectionTest;
    }
    if (partClass == BoundsCalculator.class) {
      return cfg.boundsCalculator;
    }
    if (partClass == LabelPlacer.class) {
      return cfg.labelPlacer;
    }
    if (partClass == SelectionPainter.class) {
      return cfg.selectionPainter;
    }
    if (partClass == BendHandler.class) {
      return cfg.bendHandler;
    }
    if (partClass == UserDataHandler.class) {
      return cfg.userDataHandler;
    }
    if (partClass == PortHandler.class) {
      return cfg.portHandler;
    }
    if (partClass == ConfigInitializer.class) {
      return cfg.initializer;
    }
    if (partClass == HotSpotPainter.class) {
      return cfg.hotSpotPainter;
    }
    if (partClass == ClipHandler.class) {
      return cfg.clipHandler;
    }
    return null;
  }

  RouterSettings getDefaultConfig() {
    return this.defaultConfig;
  }

  public void attachConfig(ClassHolder node, String cfgName)
  {
    RouterSettings cfg = (RouterSettings) this.configs.get(cfgName);

    // An unknown name throws with no message; if the node already holds this same settings object
    // nothing happens, so initializer and refresh run only on a real change.
    if (cfg == null)
    {
      throw new IllegalArgumentException();
    }
    else if (ClassHolder.getSettings(node) != cfg)
    {
      ClassHolder.setSettings(node, cfg);

      // The initializer runs before refresh, so refresh sees what it set up.
      if (ClassHolder.getSettings(node).initializer != null) {
        ClassHolder.getSettings(node).initializer.initialize(node);
      }
      node.refresh();
    }
  }

  ConfigRegistry(Channel channel)
  {
    this();
  }

  public Set getConfigNames()
  {
    return this.configNames;
  }

  /**
   * Removing an unknown name does nothing.
   */
  public void removeConfig(String name)
  {
    this.configs.remove(name);
  }
}
