/*
 * Adds no forces itself: it hands the node, layout and acceleration to the owner's delegate, so
 * the agent table stored by applyLayout goes unused.
 */
package app.layout.compact;

/**
 * Let the owner's delegate compute the forces.
 */

class DelegatedForce extends ForceApplier {
  private final CollisionForce owner;

  DelegatedForce( CollisionForce owner ) {
    super( owner );
    this.owner = owner;
  }

  @Override
  protected void applyPolicy( Agent node,
                              LayoutState layout, MutableVec accel ) {
    // Forward the request to the delegate to compute
    // forces.

    CollisionForce
        .getDelegate( owner )
        .computeForces( node, layout, accel );
  }

}
