package app.layout.compact;

import app.graph.GraphNode;
import app.graph.NodeMap;
import app.layout.LayoutGraph;

/**
 * The weight of each node of a graph; a node's weight starts at 1.
 */
class WeightTable {

  private final LayoutGraph graph;
  private final NodeMap entries = new NodeMap();

  WeightTable( LayoutGraph graph ) {
    this.graph = graph;
  }

  LayoutGraph getGraph() {
    return graph;
  }

  WeightEntry getEntry( GraphNode node ) {
    if ( !entries.containsKey( node ) ) {
      entries.put( node, new WeightEntry( 1 ) );
    }
    return (WeightEntry) entries.get( node );
  }
}
