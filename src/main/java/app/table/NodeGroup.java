package app.table;

import app.graph.GraphNode;

import java.util.Collection;
import java.util.List;

/**
 * Nodes drawn as one group in a box around them, and the group's members, such as its title
 * label.
 */
public class NodeGroup {

   final List nodes;
   final Collection members;

   public NodeGroup(List nodes, Collection members) {
      this.nodes = nodes;
      this.members = members;
   }
}
