package app.layout.compact;

/**
 * An edge's length in a layout model.
 */
class EdgeLayoutData {

  private final double length;

  EdgeLayoutData( double length ) {
    this.length = length;
  }

  double getLength() {
    return length;
  }
}
