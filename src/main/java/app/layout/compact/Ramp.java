package app.layout.compact;

/**
 * Maps a value from 0 to 1 onto 0 to 1.
 */
interface Ramp {

  double map( double x );
}
