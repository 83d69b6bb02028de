package app.layout.group;

import app.graph.GraphNode;
import app.graph.NodeList;

/**
 *  Tells which nodes a node is anchored to.
 **/
public interface AnchorHints {

    boolean hasAnchors(GraphNode node);

    NodeList getAnchors(GraphNode node);
}
