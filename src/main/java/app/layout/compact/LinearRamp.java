/*
 * Maps x to 0 up to 0.5, then to 2x minus 1, so 0.75 gives 0.5 and 1 gives 1.
 */
package app.layout.compact;

/**
 * Linear ramp.
 */

class LinearRamp implements Ramp
{

  public double map( double x ) {
    if ( isLowerHalf( x ) )
      return 0;
    return 2 * x - 1;
  }

  public boolean isLowerHalf( double x ) {
    return x <= 0.5;
  }

  public String describe() {
    return "Linear 0.5";
  }

}
