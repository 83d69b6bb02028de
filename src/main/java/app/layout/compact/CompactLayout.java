package app.layout.compact;

import app.graph.NodeList;
import app.layout.group.AnchorHints;

/**
 * A compact force layout: its nodes and the anchors of each node.
 */
class CompactLayout {

  final AnchorHints hints;
  final NodeList nodes;

  CompactLayout( AnchorHints hints, NodeList nodes ) {
    this.hints = hints;
    this.nodes = nodes;
  }
}
