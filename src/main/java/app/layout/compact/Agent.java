package app.layout.compact;

import app.graph.GraphNode;

/**
 * A node as a body of the force steps: its location, its radius, and whether it takes part
 * (inactive) or may move (pinned).
 */
class Agent {

  private final GraphNode node;
  private final BasicVec location;
  private final double radius;
  boolean inactive;
  boolean pinned;

  Agent( GraphNode node, double x, double y, double z, double radius ) {
    this.node = node;
    this.location = new BasicVec( x, y, z );
    this.radius = radius;
  }

  GraphNode getNode() {
    return node;
  }

  Vec getLocation() {
    return location;
  }

  double getX() {
    return location.getX();
  }

  double getY() {
    return location.getY();
  }

  double getZ() {
    return location.getZ();
  }

  double getRadius() {
    return radius;
  }

  boolean isInactive() {
    return inactive;
  }

  boolean isPinned() {
    return pinned;
  }
}
