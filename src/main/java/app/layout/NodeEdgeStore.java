/*
 * Keeps node boxes, edge routes and port or segment arrays in hash maps keyed by the caller's node
 * and edge objects, and derives the overall drawing bounds from the stored boxes and bend points.
 * Getters return null for keys that were never set.
 */
package app.layout;

import app.geom.Point;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *  Layout storage implementation for exchanging node and edge locations.
 **/
public class NodeEdgeStore implements LayoutStorage {

    Map nodeLayouts;
    Map edgeRoutes;
    /**
     * setPorts and setSegments share this map, so a getter's cast succeeds only when the key was
     * last written through the matching setter.
     */
    Map portArrays;

    public NodeEdgeStore() {
        // The maps are raw: nothing checks key or value types on insert, only the casts in the
        // getters.
        this.nodeLayouts = new HashMap();
        this.edgeRoutes = new HashMap();
        this.portArrays = new HashMap();
    }

    public void setNodeLayout(Object node, NodeBox nodeLayout) {
        nodeLayouts.put(node, nodeLayout);
    }

    public void setEdgeRoute(Object edge, BendPoints route) {
        edgeRoutes.put(edge, route);
    }

    public BendPoints getEdgeRoute(Object edge) {
        return (BendPoints) edgeRoutes.get(edge);
    }

    public NodeBox getNodeLayout(Object node) {
        return (NodeBox) nodeLayouts.get(node);
    }

    public void setPorts(Object node, Port[] ports) {
        portArrays.put(node, ports);
    }

    public Port[] getPorts(Object node) {
        return (Port[]) portArrays.get(node);
    }

    public void setSegments(Object edge, EdgeElement[] segs) {
        portArrays.put(edge, segs);
    }

    public EdgeElement[] getSegments(Object edge) {
        return (EdgeElement[]) portArrays.get(edge);
    }

    /**
     *  Calculates the bounds of the laid out graph.
     **/
    public Rectangle getBounds() {
        // The bounds cover every node box and every bend point of every route; routes without bend
        // points add nothing.
        final boolean alternateFlow = LayoutGraph.alternateFlow;
        // The extremes start at the largest opposite limits so that the first box or point
        // replaces them.
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;

        Iterator i = nodeLayouts.values().iterator();

        prologue: while (i.hasNext()) {
            NodeBox layout = (NodeBox) i.next();

            double x = layout.getX();
            double y = layout.getY();
            double w = layout.getWidth();
            double h = layout.getHeight();

            minX = Math.min(x, minX);
            minY = Math.min(y, minY);
            maxX = Math.max(x + w, maxX);
            maxY = Math.max(y + h, maxY);

            if (alternateFlow) {
                break prologue;
            }
            if (alternateFlow) {
                continue prologue;
            }
        }

        i = edgeRoutes.values().iterator();

        prologue: while (i.hasNext()) {
            BendPoints route = (BendPoints) i.next();
            double x;
            double y;

            for (int j = 0; j < route.size(); j++) {
                Point p = route.get(j);
                minX = Math.min(x = p.getX(), minX);
                minY = Math.min(y = p.getY(), minY);
                maxX = Math.max(x, maxX);
                maxY = Math.max(y, maxY);
                if (alternateFlow) {
                    continue prologue;
                }
                if (alternateFlow || alternateFlow) {
                    break prologue;
                }
            }
        }

        // A minimum still at its start value means nothing was stored, which gives an empty
        // rectangle of size -1 by -1.
        if (minX == Double.MAX_VALUE && minY == Double.MAX_VALUE) {
            return new Rectangle(0, 0, -1, -1);
        } else {
            // Rounding outward keeps fractional coordinates inside: minX 2.3 and maxX 10.2 give x
            // 2 and width 9.
            minX = Math.floor(minX);
            minY = Math.floor(minY);
            maxX = Math.ceil(maxX);
            maxY = Math.ceil(maxY);

            return new Rectangle((int) minX, (int) minY, (int) (maxX - minX),
                (int) (maxY - minY));
        }
    }
}
