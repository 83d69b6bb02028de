package app.layout.compact;

/**
 * A two-dimensional vector of the distance search.
 */
interface Vector2 {

  double getX();

  double getY();

  /**
   * Stores this vector less the other in result.
   */
  void difference( Vector2 other, MutableVector result );

  double distance( Vector2 other );
}
