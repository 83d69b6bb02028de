package app.layout.compact;

import app.graph.Edge;
import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.layout.LayoutGraph;

/**
 * The layout data of a graph's nodes and edges: a node is a body at the centre of its box with
 * half the box's diagonal as radius, and an edge is as long as the distance between the centres
 * of its nodes.
 */
class LayoutData {

  private final LayoutGraph graph;

  LayoutData( LayoutGraph graph ) {
    this.graph = graph;
  }

  int nodeCount() {
    int count = 0;
    for ( NodeCursor nc = graph.nodes(); nc.ok(); nc.next() ) {
      count++;
    }
    return count;
  }

  NodeLayoutData getNodeData( GraphNode node ) {
    return new NodeLayoutData( node,
        new SimpleMutableVector( graph.getCenterX( node ), graph.getCenterY( node ) ),
        Math.hypot( graph.getWidth( node ), graph.getHeight( node ) ) / 2 );
  }

  EdgeLayoutData getEdgeData( Edge edge ) {
    return new EdgeLayoutData( Math.hypot(
        graph.getCenterX( edge.getTarget() ) - graph.getCenterX( edge.getSource() ),
        graph.getCenterY( edge.getTarget() ) - graph.getCenterY( edge.getSource() ) ) );
  }
}
