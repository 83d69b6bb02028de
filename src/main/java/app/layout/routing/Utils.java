package app.layout.routing;

import app.geom.LineSegment;
import app.graph.Edge;

import java.util.Set;

/**
 * Helpers of the routing package.
 */
final class Utils {

    /**
     * Switches to an alternate control flow; never set, so always false.
     */
    static boolean flag;

    private Utils() {
    }

    /**
     * Whether both ends of the edge are leaves.
     */
    static boolean isLeafEdge(Edge edge, Set leaves) {
        return leaves.contains(edge.source()) && leaves.contains(edge.target());
    }

    static boolean isHorizontal(LineSegment line) {
        return line.getStart().y == line.getEnd().y;
    }
}
