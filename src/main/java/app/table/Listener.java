package app.table;

/**
 * Hears of a wrapper being added to or removed from its host.
 */
interface Listener {

  void onAdd();

  void onRemove();
}
