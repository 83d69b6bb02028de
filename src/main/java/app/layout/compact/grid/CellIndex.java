package app.layout.compact.grid;

import app.graph.GraphNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A square grid of size by size cells over a box, each cell holding the nodes located in it.
 * Locations outside the box fall into the nearest border cell.
 */
public class CellIndex {

  private final GridCell[][] cells;
  private final double minX;
  private final double minY;
  private final double cellWidth;
  private final double cellHeight;

  public CellIndex( double minX, double minY, double maxX, double maxY, int size ) {
    this.minX = minX;
    this.minY = minY;
    cellWidth = (maxX - minX) / size;
    cellHeight = (maxY - minY) / size;
    int blocks = (size + 1) / 2;
    GridBlock[][] parents = new GridBlock[blocks][blocks];
    cells = new GridCell[size][size];
    for ( int r = 0; r < size; r++ ) {
      for ( int c = 0; c < size; c++ ) {
        if ( parents[r / 2][c / 2] == null ) {
          parents[r / 2][c / 2] = new GridBlock( null );
        }
        cells[r][c] = new GridCell( parents[r / 2][c / 2], r, c );
      }
    }
  }

  private static int slot( double value, double min, double step, int size ) {
    int slot = step > 0 ? (int) Math.floor( (value - min) / step ) : 0;
    return Math.max( 0, Math.min( size - 1, slot ) );
  }

  /**
   * Puts the node into the cell at its location.
   */
  public void add( GraphNode node, double x, double y, double z ) {
    cellAt( x, y ).add( node, x, y, z );
  }

  public GridCell cellAt( double x, double y ) {
    return cells[slot( y, minY, cellHeight, cells.length )][slot( x, minX, cellWidth, cells.length )];
  }

  /**
   * The other cells of the cell's row.
   */
  public List getRow( GridCell cell ) {
    List row = new ArrayList();
    for ( int c = 0; c < cells.length; c++ ) {
      if ( c != cell.column ) {
        row.add( cells[cell.row][c] );
      }
    }
    return row;
  }

  /**
   * The other cells of the cell's column.
   */
  public List getColumn( GridCell cell ) {
    List column = new ArrayList();
    for ( int r = 0; r < cells.length; r++ ) {
      if ( r != cell.row ) {
        column.add( cells[r][cell.column] );
      }
    }
    return column;
  }

  /**
   * The cells, row by row.
   */
  public GridCell[][] getCells() {
    return cells;
  }
}
