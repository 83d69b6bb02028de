/*
 * Presents a partition Boundary as a Span by forwarding every call. Position and length pass
 * straight through, getSize and getEnd return the leading and trailing insets, getStart and setEnd
 * read and write the minimum length, and setStart writes the position.
 */
package app.layout.compact;

import app.layout.partition.Boundary;

class BoundaryAdapter implements Span
{
  private final Boundary boundary;

  BoundaryAdapter( Boundary boundary ) {
    this.boundary = boundary;
  }

  @Override
  public double getPosition() {
    return boundary.getPosition();
  }

  @Override
  public double getSize() {
    return boundary.getLeadingInset();
  }

  @Override
  public double getEnd() {
    return boundary.getTrailingInset();
  }

  @Override
  public void setEnd( double end ) {
    boundary.setMinLength( end );
  }

  @Override
  public double getStart() {
    return boundary.getMinLength();
  }

  @Override
  public void setStart( double start ) {
    boundary.setPosition( start );
  }

  @Override
  public double getLength() {
    return boundary.getLength();
  }

}
