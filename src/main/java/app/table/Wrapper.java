package app.table;

import java.util.ArrayList;
import java.util.List;

/**
 * Something a WrapperHost keeps; add and remove tell its listeners.
 */
class Wrapper {

  private final List<Listener> listeners = new ArrayList<>();

  void addListener(Listener listener) {
    listeners.add(listener);
  }

  void add() {
    for (Listener listener : listeners) {
      listener.onAdd();
    }
  }

  void remove() {
    for (Listener listener : listeners) {
      listener.onRemove();
    }
  }
}
