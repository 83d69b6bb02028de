package app.layout;

import app.geom.Point;
import app.geom.PortList;
import app.geom.Rectangle2;
import app.graph.Edge;
import app.graph.GraphNode;
import app.graph.LayoutValues;
import app.graph.MeshGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  A graph with its layout: a box per node and, per edge, source and target
 *  points and bends. Layout values are stored under keys.
 *
 *  An edge's source and target points are kept relative to the centre of
 *  their node: the setters and the label point getters use that form, while
 *  getSourcePoint and getTargetPoint give absolute coordinates.
 **/
public class LayoutGraph extends MeshGraph {

    /**
     *  Switches to an alternate control flow; never set, so always false.
     **/
    public static boolean alternateFlow;

    private final Map boxes = new HashMap();
    private final Map routes = new HashMap();
    private final Map values = new HashMap();
    private final Map labels = new HashMap();

    /**
     *  Creates a node with an empty box at (0, 0).
     **/
    public GraphNode createNode() {
        return createNode(0, 0, 0, 0);
    }

    /**
     *  Creates a node with the given box.
     **/
    public GraphNode createNode(double x, double y, double width, double height) {
        GraphNode node = super.createNode();
        boxes.put(node, new NodeBox(x, y, width, height));
        return node;
    }

    /**
     *  Creates an edge whose ends lie at the centres of its nodes.
     **/
    public Edge createEdge(GraphNode source, GraphNode target) {
        Edge edge = super.createEdge(source, target);
        routes.put(edge, new EdgeLayout());
        return edge;
    }

    public NodeBox getNodeBox(Object node) {
        return (NodeBox) boxes.get(node);
    }

    public Rectangle2 getNodeRect(GraphNode node) {
        return new Rectangle2(getX(node), getY(node), getWidth(node), getHeight(node));
    }

    public double getX(GraphNode node) {
        return getNodeBox(node).getX();
    }

    public double getY(GraphNode node) {
        return getNodeBox(node).getY();
    }

    public double getWidth(GraphNode node) {
        return getNodeBox(node).getWidth();
    }

    public double getHeight(GraphNode node) {
        return getNodeBox(node).getHeight();
    }

    public double getCenterX(GraphNode node) {
        return getX(node) + getWidth(node) / 2;
    }

    public double getCenterY(GraphNode node) {
        return getY(node) + getHeight(node) / 2;
    }

    public Point getCenter(GraphNode node) {
        return new Point(getCenterX(node), getCenterY(node));
    }

    /**
     *  Returns the upper left corner of the node's box.
     **/
    public Point getLocation(GraphNode node) {
        return new Point(getX(node), getY(node));
    }

    /**
     *  Moves the node's box so that its centre lies at (x, y).
     **/
    public void setCenter(GraphNode node, double x, double y) {
        boxes.put(node, new NodeBox(x - getWidth(node) / 2, y - getHeight(node) / 2,
            getWidth(node), getHeight(node)));
    }

    private EdgeLayout route(Object edge) {
        return (EdgeLayout) routes.get(edge);
    }

    /**
     *  Returns the layout of the edge.
     **/
    public EdgeLayout getLayout(Object edge) {
        return route(edge);
    }

    /**
     *  Returns the live list of the edge's bends.
     **/
    public BendPoints getBendPoints(Object edge) {
        return route(edge).bends;
    }

    /**
     *  Same as getBendPoints.
     **/
    public BendPoints getBends(Edge edge) {
        return getBendPoints(edge);
    }

    /**
     *  Returns the absolute source point of the edge.
     **/
    public Point getSourcePoint(Edge edge) {
        return absolute(edge.getSource(), route(edge).source);
    }

    /**
     *  Returns the absolute target point of the edge.
     **/
    public Point getTargetPoint(Edge edge) {
        return absolute(edge.getTarget(), route(edge).target);
    }

    /**
     *  Returns the source point relative to the source node's centre.
     **/
    public Point getSourceLabelPoint(Edge edge) {
        return route(edge).source;
    }

    /**
     *  Returns the target point relative to the target node's centre.
     **/
    public Point getTargetLabelPoint(Edge edge) {
        return route(edge).target;
    }

    /**
     *  Sets the source point, relative to the source node's centre.
     **/
    public void setSourcePoint(Edge edge, Point point) {
        route(edge).source = point;
    }

    /**
     *  Sets the target point, relative to the target node's centre.
     **/
    public void setTargetPoint(Edge edge, Point point) {
        route(edge).target = point;
    }

    private Point absolute(GraphNode node, Point relative) {
        return new Point(getCenterX(node) + relative.x,
            getCenterY(node) + relative.y);
    }

    /**
     *  Returns the points of the edge's path: source point, bends, target point.
     **/
    public PortList getPortList(Edge edge) {
        List points = new ArrayList();
        points.add(getSourcePoint(edge));
        BendPoints bends = getBends(edge);
        for (int i = 0; i < bends.size(); i++) {
            points.add(bends.get(i));
        }
        points.add(getTargetPoint(edge));
        return new PortList(points);
    }

    /**
     *  Same as getPortList.
     **/
    public PortList getEdgePath(Edge edge) {
        return getPortList(edge);
    }

    /**
     *  Adds a label to the node.
     **/
    public void addNodeLabel(GraphNode node, Port label) {
        labelsOf(node).add(label);
    }

    /**
     *  Adds a label to the edge.
     **/
    public void addEdgeLabel(Edge edge, EdgeLabel label) {
        labelsOf(edge).add(label);
    }

    public Port[] getNodeLabels(GraphNode node) {
        return (Port[]) labelsOf(node).toArray(new Port[0]);
    }

    public EdgeLabel[] getEdgeLabels(Edge edge) {
        return (EdgeLabel[]) labelsOf(edge).toArray(new EdgeLabel[0]);
    }

    private List labelsOf(Object owner) {
        List list = (List) labels.get(owner);
        if (list == null) {
            list = new ArrayList();
            labels.put(owner, list);
        }
        return list;
    }

    /**
     *  Returns the values stored under the key, or null.
     **/
    public LayoutValues getValues(Object key) {
        return (LayoutValues) values.get(key);
    }

    /**
     *  Same as getValues.
     **/
    public LayoutValues getData(Object key) {
        return getValues(key);
    }

    /**
     *  Same as getValues.
     **/
    public LayoutValues getDataProvider(Object key) {
        return getValues(key);
    }

    /**
     *  Same as getValues.
     **/
    public LayoutValues lookup(Object key) {
        return getValues(key);
    }

    /**
     *  Stores values under the key.
     **/
    public void setValues(Object key, LayoutValues data) {
        values.put(key, data);
    }

    /**
     *  Removes the values stored under the key.
     **/
    public void removeValues(Object key) {
        values.remove(key);
    }
}
