package app.layout.compact.grid;

/**
 * A cell of a cell index, at its row and column; its parent is the block of the two by two cells
 * it belongs to.
 */
public class GridCell extends GridBlock {

  final int row;
  final int column;

  GridCell( GridBlock parent, int row, int column ) {
    super( parent );
    this.row = row;
    this.column = column;
  }
}
