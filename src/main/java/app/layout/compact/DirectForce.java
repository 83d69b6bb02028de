/*
 * Finds the node's grid cell from its x and y. It then adds forces from the other nodes of that
 * cell's parent, and from every other cell of the grid treated as a whole block, so the work grows
 * with the grid size.
 */
package app.layout.compact;

import app.layout.compact.grid.CellIndex;
import app.layout.compact.grid.GridCell;

/**
 * Apply forces from the neighbors of a node and from all other cells.
 */

class DirectForce extends ForceApplier {
  private final CollisionForce owner;

  DirectForce( CollisionForce owner ) {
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

    // Apply forces from the neighbors within the cell
    // and from every other cell.

    applyToNeighbors( node, accel, vertex, loc );
    applyToAllExcept( node, accel, grid, vertex,
        loc );
  }

}
