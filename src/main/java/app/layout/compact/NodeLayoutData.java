/*
 * Holds what LayoutData derives for one node: the centre of its box as location and half the box's
 * diagonal as radius, so a 6 by 8 box gets radius 5.
 */
package app.layout.compact;

import app.graph.GraphNode;

/**
 * A node's location and radius in a layout model.
 */
class NodeLayoutData {

  private final GraphNode node;
  private final Vector2 location;
  private final double radius;

  NodeLayoutData( GraphNode node, Vector2 location, double radius ) {
    this.node = node;
    this.location = location;
    this.radius = radius;
  }

  GraphNode getNode() {
    return node;
  }

  Vector2 getLocation() {
    return location;
  }

  double getRadius() {
    return radius;
  }
}
