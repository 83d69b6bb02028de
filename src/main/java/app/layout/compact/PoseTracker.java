/*
 * Holds the last two positions given to update, and the cosine of the angle between them as
 * vectors from the origin. It also keeps the cosine from the update before.
 */
package app.layout.compact;

/**
 * Track the current and previous position of an object and the cosine
 * of the angle between them.
 */

class PoseTracker {

  private MutableVec current = new BasicVec();
  private MutableVec previous = new BasicVec();
  private double cos;
  private double lastAngle;

  /**
   * Return the cosine computed before the last update.
   */

  public double getAngle() {
    return lastAngle;
  }

  public Vec getPrevious() {
    return previous;
  }

  /**
   * Update the tracker with a new position.
   */

  public void update( Vec loc ) {
    // Previous is copied from current before current is overwritten; computeAngle runs last, after
    // both are set.
    previous.setX( current.getX() );
    previous.setY( current.getY() );
    previous.setZ( current.getZ() );
    current.setX( loc.getX() );
    current.setY( loc.getY() );
    current.setZ( loc.getZ() );
    computeAngle();
  }

  private void computeAngle() {
    // Saved first, so getAngle and getLastAngle return the prior cosine; a zero-length vector
    // makes the new cosine 0.
    lastAngle = cos;
    double len1 = current.length();
    double len2 = previous.length();
    if ( len1 == 0.0 || len2 == 0.0 ) {
      cos = 0.0;
      return;
    }
    double dot = current.getX() * previous.getX() +
        current.getY() * previous.getY() +
        current.getZ() * previous.getZ();
    cos = dot / (len1 * len2);
  }

  public Vec getCurrent() {
    return current;
  }

  public double getCos() {
    return cos;
  }

  public double getLastAngle() {
    return lastAngle;
  }
}
