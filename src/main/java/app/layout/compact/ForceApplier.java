/*
 * Accumulates repulsive forces on one agent into an acceleration vector. applyLayout stores the
 * layout's agent table and hands off to the subclass policy. The policy picks the sources: other
 * nodes under the same grid cell's parent, blocks in the node's row or column, or every other
 * cell. All sources funnel into applyForce, which pushes the agent away along the separating line.
 * The force is inversely proportional to the gap between surfaces and capped by the owner's limit.
 */
package app.layout.compact;

import app.graph.GraphNode;
import app.graph.NodeList;
import app.layout.compact.grid.CellIndex;
import app.layout.compact.grid.GridBlock;
import app.layout.compact.grid.GridCell;

import java.util.List;

/**
 * Used to compute different pairwise forces according to a variety
 * of node-edge interaction approaches.
 * <p>
 * Subclasses implement applyPolicy() to choose an approach.
 */

abstract class ForceApplier {
  /**
   * Set on each applyLayout call and read by getState, so the helpers only work after applyLayout
   * has run.
   */
  protected AgentTable state;
  private final CollisionForce owner;

  ForceApplier( CollisionForce owner ) {
    this.owner = owner;
  }

  void applyLayout( Agent node,
                    LayoutState layout, MutableVec accel ) {
    state = layout.getAgents();
    applyPolicy( node, layout, accel );
  }

  /**
   * Compute forces between the given node and each of its neighbors.
   */

  void applyToNeighbors( Agent node,
                         MutableVec accel, GridCell vertex,
                         Vec loc ) {
    // Compute forces for all other nodes of that vertex.

    NodeList edges = new NodeList(
        vertex.getParent().getNodes() );
    // Removing the node keeps it out of its own force sum.
    edges.remove( node.getNode() );
    applyToAll( node, accel, edges, loc );
  }

  void applyToRow( Agent node,
                   MutableVec accel, CellIndex grid,
                   GridCell vertex, Vec loc ) {
    // Each block in the row contributes through its parent block, not through itself.
    List row = grid.getRow( vertex );
    for ( int index = 0; index < row.size(); index++ ) {
      GridBlock edge = (GridBlock) row.get( index );
      applyToEdge( node, accel,
          edge.getParent(),
          loc );
    }
  }

  void applyToAll( Agent node,
                   MutableVec accel,
                   List items, Vec loc ) {
    for ( int i = 0; i < items.size(); i++ ) {
      GraphNode item = (GraphNode) items.get( i );
      Agent itemState = getState( item );
      applyPair( node, accel, loc, itemState );
    }
  }

  void applyPair( Agent node,
                  MutableVec accel,
                  Vec loc,
                  Agent state ) {
    if ( state.isInactive() )
      return;
    Vec itemLoc = state.getLocation();
    double dx = loc.getX()
        - itemLoc.getX();
    double dy = loc.getY()
        - itemLoc.getY();
    double dz = loc.getZ()
        - itemLoc.getZ();
    double rad = state.getRadius();
    applyForce( dx, dy, dz, rad, 1,
        node, accel );
  }

  void applyForce( double dx,
                   double dy,
                   double dz,
                   double rad, int mult,
                   Agent node,
                   MutableVec accel ) {
    double len = Math.sqrt(
        dx * dx + dy * dy
        + dz * dz );
    // Coincident positions give no direction, so no force is added.
    if ( len == 0 )
      return;

    // Subtract required size to prevent nodes
    // from touching each other.

    double size = rad + node.getRadius();
    // Overlapping surfaces would give a zero or negative gap; the 0.001 floor keeps the force
    // finite and at its largest there. Example: centers 10 apart with radii 3 and 4 give a gap of
    // 3.
    double gap = Math.max( len - size,
        0.001 );

    // Compute the force from the gap, limited by
    // the collision limit.

    double mf = CollisionForce
        .getStrength(
            owner ) / gap;
    double mf2 = ForceMath
        .limit( mf,
            CollisionForce
                .getLimit(
                    owner ) );
    // Dividing by len turns dx, dy, dz into a unit direction times the capped force, scaled by
    // mult. Example: dx 6, dy 8, dz 0, len 10, capped force 2 and mult 1 give force 0.2 and add
    // (1.2, 1.6, 0), magnitude 2.
    double force = mf2 * mult / len;

    // Add repulsive force along the line of
    // the two nodes.

    accel.add( dx * force, dy * force,
        dz * force );
  }

  /**
   * Apply forces to others.
   */

  void applyToOthers( Agent node,
                      MutableVec accel, CellIndex grid,
                      GridCell vertex, Vec loc ) {
    List others = grid.getColumn( vertex );
    for ( int index = 0; index < others
        .size(); index++ ) {
      GridBlock edge = (GridBlock) others.get( index );
      applyToEdge( node, accel,
          edge.getParent(),
          loc );
    }
  }

  /**
   * Apply forces to others, using the parent of an edge
   * when the edge is wider than high.
   */

  void applyToOverlapping( Agent node,
                           MutableVec accel,
                           CellIndex grid,
                           GridCell vertex,
                           Vec loc ) {
    List others = grid.getColumn( vertex );
    for ( int index = 0; index < others
        .size(); index++ ) {
      GridBlock edge = (GridBlock) others.get( index );

      // Apply to the parent of the edge if it is
      // wider than high.

      if ( edge.getWidth() > edge.getHeight() ) {
        applyToEdge( node, accel,
            edge.getParent(),
            loc );
      }

      else {
        applyToEdge( node, accel,
            edge,
            loc );
      }
    }
  }

  private void applyToEdge( Agent node,
                            MutableVec accel,
                            GridBlock edge,
                            Vec loc ) {
    // Empty blocks add nothing. A block's node count becomes the multiplier, so a block of 3
    // pushes three times as hard as one node at its center.
    if ( edge.getCount() == 0 )
      return;
    // Blocks act as a body of fixed radius 15 at their center.
    double len = 15.0;
    applyForce( loc.getX()
        - edge.getCenterX(), loc.getY()
            - edge.getCenterY(),
        loc.getZ()
            - edge.getCenterZ(),
        len, edge.getCount(),
        node, accel );
  }

  /**
   * Apply forces from every cell except the given one.
   */

  void applyToAllExcept( Agent node,
                         MutableVec accel,
                         CellIndex grid,
                         GridCell vertex,
                         Vec loc ) {
    GridCell[][] edges = grid.getCells();
    for ( int m = 0; m < edges.length; m++ ) {
      GridCell[] row = edges[m];
      for ( int l = 0; l < row.length; l++ ) {
        // Every cell is cast to GridBlock and compared by identity, so only the node's own cell
        // object is skipped.
        GridBlock edge = (GridBlock) row[l];
        if ( edge == vertex )
          continue;
        applyToEdge( node, accel,
            edge, loc );
      }
    }
  }

  Agent getState( GraphNode v ) {
    return state.getAgent( v );
  }

  protected abstract void applyPolicy(
      Agent node, LayoutState layout,
      MutableVec accel );

}
