package app.layout.compact;

/**
 * A point or direction in three dimensions.
 */
interface Vec {

  double getX();

  double getY();

  double getZ();
}
