package app.table;

/**
 * Hears of wrappers added to and removed from a WrapperHost.
 */
interface HostListener {

  void wrapperAdded(Wrapper wrapper);

  void wrapperRemoved(Wrapper wrapper);
}
