package app.layout.compact;

/**
 * The force that keeps agents apart: a push of strength over the gap between two bodies, capped
 * at limit, from the sources its policy picks. A force whose policy is DelegatedForce hands the
 * work to its delegate.
 */
class CollisionForce {

  private final double strength;
  private final double limit;
  private final CollisionForce delegate;
  /**
   * Picks the sources; set once the force exists, since a policy is made for its force.
   */
  ForceApplier policy;

  CollisionForce( double strength, double limit, CollisionForce delegate ) {
    this.strength = strength;
    this.limit = limit;
    this.delegate = delegate;
  }

  static double getStrength( CollisionForce force ) {
    return force.strength;
  }

  static double getLimit( CollisionForce force ) {
    return force.limit;
  }

  static CollisionForce getDelegate( CollisionForce force ) {
    return force.delegate;
  }

  /**
   * Adds the push on the agent to accel.
   */
  void computeForces( Agent agent, LayoutState layout, MutableVec accel ) {
    policy.applyLayout( agent, layout, accel );
  }
}
