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

   private final Map<GraphNode, NodeLabelList> nodeLabels = new HashMap<>();
   private final Map<Edge, EdgeLabelList> edgeLabels = new HashMap<>();
   final List<NodeGroup> groups = new ArrayList<>();

   public NodeLabel addNodeLabel(GraphNode node, String text) {
      NodeLabel label = new NodeLabel(node, text);
      nodeLabels.computeIfAbsent(node, n -> new NodeLabelList()).add(label);
      return label;
   }

   public EdgeLabel addEdgeLabel(Edge edge, String text) {
      EdgeLabel label = new EdgeLabel(edge, text);
      edgeLabels.computeIfAbsent(edge, e -> new EdgeLabelList()).add(label);
      return label;
   }

   public void addGroup(NodeGroup group) {
      groups.add(group);
   }

   public NodeLabelList nodeLabelsOf(GraphNode node) {
      return nodeLabels.getOrDefault(node, new NodeLabelList());
   }

   public EdgeLabelList edgeLabelsOf(Edge edge) {
      return edgeLabels.getOrDefault(edge, new EdgeLabelList());
   }
}
