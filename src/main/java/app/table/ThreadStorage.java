package app.table;

/**
 * Holds the ThreadLocal that the view helpers share.
 */
final class ThreadStorage {

  static final ThreadLocal local = new ThreadLocal();

  private ThreadStorage() {
  }
}
