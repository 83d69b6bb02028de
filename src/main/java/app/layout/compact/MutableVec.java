package app.layout.compact;

/**
 * A Vec that can be changed.
 */
interface MutableVec extends Vec {

  void setX( double x );

  void setY( double y );

  void setZ( double z );

  /**
   * Adds (x, y, z) to this vector.
   */
  void add( double x, double y, double z );

  double length();
}
