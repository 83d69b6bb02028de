package app.table;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Keeps the wrappers it tracks that are added, and tells its listener, if any.
 */
class WrapperHost {

  private final Collection wrappers = new ArrayList();
  HostListener listener;

  static Collection getWrappers(WrapperHost host) {
    return host.wrappers;
  }

  /** Mirrors the wrapper's adds and removes into this host. */
  void track(Wrapper wrapper) {
    wrapper.addListener(new WrapperListener(this, wrapper));
  }
}
