/*
 * Works out which side of a node each end of an edge leaves or enters by testing which border of
 * the node's box the end's route segment crosses. The box is grown by 2 on every side.
 * assignEdgeSides sends every edge of the graph through assignSides, which calls chooseSide once
 * for the source and once for the target and stores each resulting Side in one of two
 * caller-supplied maps. Node geometry and the edge's PortList are read from the LayoutGraph, so
 * the port list must already hold the route's segments.
 */
package app.layout;

import app.geom.Geometry;
import app.geom.Point;
import app.geom.PortList;
import app.geom.Segment;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.GraphNode;

/**
 *  Assigns a port side for each source and target of each edge.
 *
 *  The side is the border of the node's box (enlarged by 2 on each side)
 *  that is crossed by the first segment of the edge (for the source) or by
 *  the last one (for the target).
 **/
public class PortSideChooser {

    /**
     *  Chooses the port side of an edge end.
     *
     *  @param  graph   the owning layout graph
     *  @param  edge    the owning edge
     *  @param  source  whether the end to choose is the source
     *  @param  prefer  the flag stored with the chosen side
     **/
    public Side chooseSide(LayoutGraph graph, Edge edge, boolean source,
        boolean prefer) {

        GraphNode node = source ? edge.getSource() : edge.getTarget();
        Segment seg;
        // Example: a node at (10, 20) sized 30 by 40 gives a grown box with corners (8, 18) and
        // (44, 64).
        double x = graph.getX(node) - 2;
        double y = graph.getY(node) - 2;
        double x2 = x + graph.getWidth(node) + 4;
        double y2 = y + graph.getHeight(node) + 4;
        // The target end reads the entry at size() - 2, so the list needs at least two entries.
        PortList ports = graph.getPortList(edge);
        if (source) {
            seg = ports.get(0);
            if (LayoutGraph.alternateFlow) {
                seg = ports.get(ports.size() - 2);
            }
        } else {
            seg = ports.get(ports.size() - 2);
        }
        Point p1 = seg.getStart();
        Point p2 = seg.getEnd();

        // Borders are tried in the order left, top, bottom, right, and the first hit wins, so a
        // segment through a corner gets the earlier of its two borders.
        if (Geometry.intersects(x, y, x, y2,
            p1.x, p1.y, p2.x, p2.y)) {
            // left border
            return Side.of((byte) 8, prefer);
        } else if (Geometry.intersects(x, y, x2, y,
            p1.x, p1.y, p2.x, p2.y)) {
            // top border
            return Side.of((byte) 1, prefer);
        } else if (Geometry.intersects(x2, y2, x, y2,
            p1.x, p1.y, p2.x, p2.y)) {
            // bottom border
            return Side.of((byte) 2, prefer);
        } else if (Geometry.intersects(x2, y2, x2, y,
            p1.x, p1.y, p2.x, p2.y)) {
            // right border
            return Side.of((byte) 4, prefer);
        } else {
            // Side 0 results when the segment crosses no border, for example when it lies wholly
            // inside or wholly outside the grown box.
            return Side.of((byte) 0, prefer);
        }
    }

    /**
     *  Calculates the side for the source and target ends of each edge
     *  and stores it in the provided maps.
     *
     *  @param  graph   the owning layout graph
     *  @param  source  the map that takes the sides of the source ends
     *  @param  target  the map that takes the sides of the target ends
     **/
    public void assignEdgeSides(LayoutGraph graph, EdgeMap source,
        EdgeMap target) {

        // Both preference flags are false for every edge.
        assignSides(graph, graph.edges(), source, false, target, false);
    }

    /**
     *  Calculates the side for the source and target ends of each edge
     *  and stores it in the provided maps.
     *
     *  @param  graph     the owning layout graph
     *  @param  edges     the cursor of the edges to assign
     *  @param  source    the map that takes the sides of the source ends
     *  @param  preferS   the flag stored with the source sides
     *  @param  target    the map that takes the sides of the target ends
     *  @param  preferT   the flag stored with the target sides
     **/
    public void assignSides(LayoutGraph graph, EdgeCursor edges,
        EdgeMap source, boolean preferS, EdgeMap target, boolean preferT) {

        boolean alternateFlow = LayoutGraph.alternateFlow;
        // Starts at the cursor's current position, so only edges not yet passed get sides, and
        // each edge's two sides are stored before the cursor moves on.
        while (edges.hasNext()) {
            Edge edge = edges.current();
            source.put(edge, chooseSide(graph, edge, true, preferS));
            target.put(edge, chooseSide(graph, edge, false, preferT));
            edges.next();
            if (alternateFlow) {
                break;
            }
        }
    }
}
