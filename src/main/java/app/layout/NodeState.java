/*
 * Bundles the mutable fields one node needs during a layout; the constructor sets only the weight.
 */
package app.layout;

import app.graph.Path;

import java.awt.geom.Rectangle2D;

/**
 * Per-node state kept during a layout.
 */
final class NodeState {

    final Path leftEdges = new Path();

    final Path rightEdges = new Path();

    final Path children = new Path();

    double weight;
    /**
     * Starts with a negative size, so Rectangle2D reports it as empty until it is set.
     */
    final Rectangle2D.Double bounds =
        new Rectangle2D.Double(0, 0, -1, -1);

    double offset;

    Path pending;
    double height;
    int depth;

    public NodeState(double weight) {
        this.weight = weight;
    }

}
