/*
 * Wraps Math.pow for integer exponents; pow(2, 3) returns 8.0.
 */
package app.layout.compact;

/**
 * Arithmetic helpers.
 */
final class MathUtil {

  private MathUtil() {
  }

  static double pow( double base, int exponent ) {
    return Math.pow( base, exponent );
  }
}
