package app.layout.compact;

/**
 * Keys of the values that weight adjusters read from a LayoutGraph.
 */
final class WeightKeys {

  /** How tight each node is held, from 0 to 1, as a double. */
  static final Object TIGHTNESS = "WeightKeys.TIGHTNESS";

  private WeightKeys() {
  }
}
