package app.layout.compact;

import app.layout.compact.grid.CellIndex;

/**
 * Builds the cell index of a layout's active agents.
 */
final class CellIndexes {

  private CellIndexes() {
  }

  /**
   * Lays a grid of about as many cells as active agents over the box around their locations.
   */
  static CellIndex of( AgentTable table ) {
    double minX = Double.MAX_VALUE;
    double minY = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;
    double maxY = -Double.MAX_VALUE;
    int count = 0;
    for ( Object o : table.agents() ) {
      Agent agent = (Agent) o;
      if ( !agent.isInactive() ) {
        minX = Math.min( minX, agent.getX() );
        minY = Math.min( minY, agent.getY() );
        maxX = Math.max( maxX, agent.getX() );
        maxY = Math.max( maxY, agent.getY() );
        count++;
      }
    }
    int size = (int) Math.max( 1, Math.ceil( Math.sqrt( count ) ) );
    CellIndex index = new CellIndex( minX, minY, maxX, maxY, size );
    for ( Object o : table.agents() ) {
      Agent agent = (Agent) o;
      if ( !agent.isInactive() ) {
        index.add( agent.getNode(), agent.getX(), agent.getY(), agent.getZ() );
      }
    }
    return index;
  }
}
