/*
 * Keeps listeners in order and calls each one's onAdd or onRemove when add or remove is called;
 * WrapperHost.track registers one listener this way.
 */
package app.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Something a WrapperHost keeps; add and remove tell its listeners.
 */
class Wrapper {

  /**
   * Duplicates are kept, so a listener added twice hears each call twice.
   */
  private final List listeners = new ArrayList();

  void addListener(Listener listener) {
    listeners.add(listener);
  }

  void add() {
    for (Iterator it = listeners.iterator(); it.hasNext();) {
      ((Listener) it.next()).onAdd();
    }
  }

  void remove() {
    for (Iterator it = listeners.iterator(); it.hasNext();) {
      ((Listener) it.next()).onRemove();
    }
  }
}
