/*
 * Holds a two-dimensional vector in mutable fields; LayoutData builds one at each node's centre,
 * and set, scale and add change it in place.
 */
package app.layout.compact;

/**
 * A MutableVector held in two fields.
 */
class SimpleMutableVector implements MutableVector {

  private double x;
  private double y;

  SimpleMutableVector() {
  }

  SimpleMutableVector( double x, double y ) {
    this.x = x;
    this.y = y;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  /**
   * Writes into result instead of returning a new vector; (5, 7) less (2, 3) sets result to (3,
   * 4).
   */
  public void difference( Vector2 other, MutableVector result ) {
    result.set( x - other.getX(), y - other.getY() );
  }

  /**
   * Math.hypot gives 5 between (5, 7) and (2, 3).
   */
  public double distance( Vector2 other ) {
    return Math.hypot( x - other.getX(), y - other.getY() );
  }

  public void reset() {
    set( 0, 0 );
  }

  public void set( double x, double y ) {
    this.x = x;
    this.y = y;
  }

  public void scale( double factor ) {
    x *= factor;
    y *= factor;
  }

  public void add( Vector2 other ) {
    x += other.getX();
    y += other.getY();
  }
}
