/*
 * Finds the node's grid cell, then adds forces from the other nodes of that cell's parent and from
 * the parents of the blocks in its row. It also adds forces from the blocks in its column, where a
 * column block wider than high acts through its parent instead.
 */
package app.layout.compact;

import app.layout.compact.grid.CellIndex;
import app.layout.compact.grid.GridCell;

/**
 * Apply forces from the neighbors of a node, its row and its column.
 */

class SplitForce extends ForceApplier
{
  private final CollisionForce owner;

  SplitForce( CollisionForce owner ) {
    super( owner );
    this.owner = owner;
  }

  @Override
  protected void applyPolicy( Agent node,
                              LayoutState layout, MutableVec accel ) {
    // Note the node position.

    Vec loc = node.getLocation();

    // Find the cell of this node.

    CellIndex grid = CellIndexes.of( layout.getAgents() );
    GridCell vertex = grid.cellAt( loc.getX(),
        loc.getY() );

    // Apply forces from the neighbors within the cell,
    // from the row, and from the column.

    applyToNeighbors( node, accel, vertex, loc );
    applyToRow( node, accel, grid, vertex, loc );
    applyToOverlapping( node, accel, grid, vertex, loc );
  }

}
