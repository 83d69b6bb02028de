package app.layout.compact;

/**
 * A Vector2 that can be changed.
 */
interface MutableVector extends Vector2 {

  /**
   * Sets this vector to (0, 0).
   */
  void reset();

  void set( double x, double y );

  void scale( double factor );

  void add( Vector2 other );
}
