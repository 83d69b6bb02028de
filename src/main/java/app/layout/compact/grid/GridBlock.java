package app.layout.compact.grid;

import app.graph.GraphNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of a cell index: the nodes located in it, their centre and the extent of their
 * locations, and the block above it, if any.
 */
public class GridBlock {

  private final List nodes = new ArrayList();
  private final GridBlock parent;
  private double sumX;
  private double sumY;
  private double sumZ;
  private double minX = Double.MAX_VALUE;
  private double minY = Double.MAX_VALUE;
  private double maxX = -Double.MAX_VALUE;
  private double maxY = -Double.MAX_VALUE;

  GridBlock( GridBlock parent ) {
    this.parent = parent;
  }

  void add( GraphNode node, double x, double y, double z ) {
    nodes.add( node );
    sumX += x;
    sumY += y;
    sumZ += z;
    minX = Math.min( minX, x );
    minY = Math.min( minY, y );
    maxX = Math.max( maxX, x );
    maxY = Math.max( maxY, y );
    if ( parent != null ) {
      parent.add( node, x, y, z );
    }
  }

  public List getNodes() {
    return nodes;
  }

  public int getCount() {
    return nodes.size();
  }

  public GridBlock getParent() {
    return parent;
  }

  public double getCenterX() {
    return sumX / nodes.size();
  }

  public double getCenterY() {
    return sumY / nodes.size();
  }

  public double getCenterZ() {
    return sumZ / nodes.size();
  }

  /**
   * The x extent of the node locations; 0 for an empty block.
   */
  public double getWidth() {
    return nodes.isEmpty() ? 0 : maxX - minX;
  }

  /**
   * The y extent of the node locations; 0 for an empty block.
   */
  public double getHeight() {
    return nodes.isEmpty() ? 0 : maxY - minY;
  }
}
