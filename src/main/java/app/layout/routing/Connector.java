package app.layout.routing;

import app.geom.LineSegment;
import app.geom.Point;
import app.graph.Edge;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection of an edge's ends: its routed path (key) once it has one, the steps it starts
 * from (layoutSet), and, where set, the corner radius of each of its bends (offsets).
 */
class Connector {

    final ConnectorKey key;
    final LayoutSet layoutSet = new LayoutSet();
    List offsets;
    private int ports;

    /**
     * The connector of a routed path; the router is not needed for it.
     */
    Connector(ConnectorKey key, Router context) {
        this.key = key;
        if (key.size() > 0) {
            layoutSet.add(key.get(0));
            ports = 2;
        }
    }

    /**
     * The connector of an edge: it starts at the port of the edge's source and has the key the
     * router found for the edge, if any.
     */
    Connector(Edge edge, Router context) {
        this.key = context.getResults().getKey(edge);
        Node source = context.portOf(edge.source());
        if (source != null) {
            layoutSet.add(new Layout(source, null, null, 0, null));
            ports++;
        }
        if (context.portOf(edge.target()) != null) {
            ports++;
        }
    }

    int portCount() {
        return ports;
    }

    /**
     * Returns the choice for the step of the path equal to the given one, or null.
     */
    LayoutCandidate getCandidate(Layout layout) {
        for (int i = 0; key != null && i < key.size(); i++) {
            if (key.get(i).equals(layout)) {
                return new LayoutCandidate(key.get(i).getBundle());
            }
        }
        return null;
    }

    /**
     * Returns the straight runs of the path: a line from step to step that joins collinear steps.
     */
    LineSegment[] segments() {
        List lines = new ArrayList();
        for (int i = 1, start = 0; i < key.size(); i++) {
            Node a = key.get(i - 1).getNode();
            Node b = key.get(i).getNode();
            Node c = i + 1 < key.size() ? key.get(i + 1).getNode() : null;
            if (c == null || !(a.x == b.x && b.x == c.x || a.y == b.y && b.y == c.y)) {
                Node first = key.get(start).getNode();
                lines.add(new LineSegment(new Point(first.x, first.y), new Point(b.x, b.y)));
                start = i;
            }
        }
        return (LineSegment[]) lines.toArray(new LineSegment[0]);
    }
}
