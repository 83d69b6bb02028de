/*
 * On each step, moves the spacing radius of every unpinned anchored node toward a target. The
 * target is half the widest x, y or z extent of its anchors' agents, padded by their radii, with a
 * floor of 50. The new radius takes 60 percent of that target and keeps 40 percent of the old
 * radius.
 */
package app.layout.compact;

import app.graph.GraphNode;
import app.graph.ListCell;
import app.graph.NodeList;
import app.layout.group.AnchorHints;

/**
 * Adjust the per-vertex desired distance based on the extent of the
 * anchors of the vertex.
 */

final class SpacingAdjuster implements LayoutStep {
  private final CompactLayout owner;

  SpacingAdjuster ( CompactLayout owner ) {
    this.owner = owner;

  }

  /*
   * Adjust the goal distance of each unpinned vertex that has anchors:
   * size it to half the largest extent of the box around its anchors,
   * but no less than 50.
   */

  public void apply( LayoutState layout, AgentStates states ) {
    AnchorHints hints = owner.hints;
    if ( hints == null )
      return;

    // Visit each vertex.

    for ( ListCell k = owner.nodes.lastCell(); k != null; k = k.predecessor() ) {
      GraphNode node = (GraphNode) k.getValue();
      if ( !hints.hasAnchors( node ) )
        continue;
      Agent state = states.getAgent( node );

      // Do not adjust spacing for pinned vertices

      if ( state.isPinned() )
        continue;

      // A bounding box for the anchors.

      double jLow = Double.MAX_VALUE;
      // jLow and jHigh2 track the y extent, iLow and iHigh the x extent, and jHigh and kHigh the z
      // extent. jHigh holds the lowest z edge.
      double jHigh = Double.MAX_VALUE;
      double iLow = Double.MAX_VALUE;
      double iHigh = -Double.MAX_VALUE;
      double jHigh2 = -Double.MAX_VALUE;
      double kHigh = -Double.MAX_VALUE;
      NodeList anchors = hints.getAnchors( node );
      for ( ListCell k2 = anchors.firstCell(); k2 != null; k2 = k2.successor() ) {
        Agent nbr = states.getAgent( (GraphNode) k2
            .getValue() );
        double gi = nbr.getX();
        double gj = nbr.getY();
        double gk = nbr.getZ();
        double r = nbr.getRadius();
        iLow = Math.min( iLow, gi - r );
        iHigh = Math.max( iHigh, gi + r );

        jLow = Math.min( jLow, gj - r );
        jHigh2 = Math.max( jHigh2, gj + r );

        jHigh = Math.min( jHigh, gk - r );
        kHigh = Math.max( kHigh, gk + r );
      }

      // The node should be sized to half the largest of
      // the three extents, but never below 50.

      AgentSpacing anchorState = states.getSpacing( node );

      // Example: anchors at x 0 and 300 with radius 10 span -10 to 310, giving 160. A cluster
      // narrower than 100 on every axis keeps the floor of 50.
      double len = Math.max( 50.0, (iHigh - iLow) / 2 );

      len = Math.max( len, (jHigh2 - jLow) / 2 );

      len = Math.max( len, (kHigh - jHigh) / 2 );

      // Gently adjust desired node length.

      double len2 = anchorState.getRadius();
      // Example: an old radius of 100 and a target of 200 give 160; repeated steps converge on the
      // target.
      len2 = 0.4 * len2 + 0.6 * len;
      anchorState.setRadius( len2 );
    }

  }
}
