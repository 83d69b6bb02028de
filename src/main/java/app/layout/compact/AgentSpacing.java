package app.layout.compact;

/**
 * The distance a node wants to keep from others.
 */
class AgentSpacing {

  private double radius;

  AgentSpacing( double radius ) {
    this.radius = radius;
  }

  double getRadius() {
    return radius;
  }

  void setRadius( double radius ) {
    this.radius = radius;
  }
}
