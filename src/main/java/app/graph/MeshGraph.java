package app.graph;

import java.util.ArrayList;
import java.util.List;

/**
 *  A directed graph of nodes and edges.
 **/
public class MeshGraph implements Graph {

    private final List nodes = new ArrayList();
    private final List edges = new ArrayList();

    public GraphNode createNode() {
        GraphNode node = new GraphNode();
        node.index = nodes.size();
        nodes.add(node);
        return node;
    }

    public Edge createEdge(GraphNode source, GraphNode target) {
        Edge edge = new Edge(source, target);
        edge.index = edges.size();
        edges.add(edge);
        return edge;
    }

    /**
     *  Removes the edge from the graph and from its nodes, and numbers
     *  the other edges 0 to edgeCount() - 1 again.
     **/
    public void removeEdge(Edge edge) {
        edges.remove(edge);
        for (int i = 0; i < edges.size(); i++) {
            ((Edge) edges.get(i)).index = i;
        }
        edge.getSource().edges.remove(edge);
        edge.getTarget().edges.remove(edge);
    }

    public int edgeCount() {
        return edges.size();
    }

    public EdgeMap createEdgeMap() {
        return new EdgeMap();
    }

    /**
     *  Turns the edge around.
     **/
    public void reverseEdge(Edge edge) {
        edge.reverse();
    }

    /**
     *  Detaches an owner, such as a view that shows this graph. A graph here
     *  takes no owners, so there is none to drop.
     **/
    public void detach(Object owner) {
    }

    public NodeCursor nodes() {
        return new NodeCursor(nodes);
    }

    public EdgeCursor edges() {
        return new EdgeCursor(edges);
    }
}
