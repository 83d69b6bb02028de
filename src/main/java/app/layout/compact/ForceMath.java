package app.layout.compact;

/**
 * Arithmetic of the force steps.
 */
final class ForceMath {

  private ForceMath() {
  }

  /**
   * Returns value, but no more than limit.
   */
  static double limit( double value, double limit ) {
    return Math.min( value, limit );
  }
}
