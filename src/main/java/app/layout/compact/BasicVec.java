/*
 * Holds a three-dimensional vector in mutable fields; an Agent keeps one as its location, changed
 * in place by the setters and add.
 */
package app.layout.compact;

/**
 * A MutableVec held in three fields.
 */
class BasicVec implements MutableVec {

  private double x;
  private double y;
  private double z;

  /**
   * All three coordinates stay at 0.0, Java's default for double fields.
   */
  BasicVec() {
  }

  BasicVec( double x, double y, double z ) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }

  public void setX( double x ) {
    this.x = x;
  }

  public void setY( double y ) {
    this.y = y;
  }

  public void setZ( double z ) {
    this.z = z;
  }

  public void add( double dx, double dy, double dz ) {
    x += dx;
    y += dy;
    z += dz;
  }

  /**
   * Gives the distance from the origin; (3, 4, 0) has length 5.
   */
  public double length() {
    return Math.sqrt( x * x + y * y + z * z );
  }
}
