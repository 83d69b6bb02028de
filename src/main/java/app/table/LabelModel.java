/*
 * Keeps each node's labels and each edge's labels in maps of lists, plus a list of node groups.
 * The add methods fetch the node's or edge's list through the lookup methods, append the new label
 * and store the list back. The first label of a node or edge therefore creates its list.
 */
package app.table;

import app.graph.Edge;
import app.graph.GraphNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The texts a view shows: the labels of its nodes and edges, and its node groups.
 */
public class LabelModel {

   private final Map nodeLabels = new HashMap();
   private final Map edgeLabels = new HashMap();
   final List groups = new ArrayList();

   public NodeLabel addNodeLabel(GraphNode node, String text) {
      NodeLabel label = new NodeLabel(text);
      NodeLabelList list = nodeLabelsOf(node);
      list.add(label);
      // The put is needed for the first label, whose list came from getOrDefault and is not yet in
      // the map.
      nodeLabels.put(node, list);
      return label;
   }

   public EdgeLabel addEdgeLabel(Edge edge, String text) {
      EdgeLabel label = new EdgeLabel(text);
      EdgeLabelList list = edgeLabelsOf(edge);
      list.add(label);
      edgeLabels.put(edge, list);
      return label;
   }

   public void addGroup(NodeGroup group) {
      groups.add(group);
   }

   public NodeLabelList nodeLabelsOf(GraphNode node) {
      // A node with no labels gets a new empty list on each call; adding to that list stores
      // nothing here.
      return (NodeLabelList) nodeLabels.getOrDefault(node, new NodeLabelList());
   }

   public EdgeLabelList edgeLabelsOf(Edge edge) {
      return (EdgeLabelList) edgeLabels.getOrDefault(edge, new EdgeLabelList());
   }
}
