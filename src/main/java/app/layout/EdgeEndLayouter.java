/*
 * Runs an optional delegate layouter, then lets the EndAdjusters stored under EndAdjuster.SOURCE
 * and EndAdjuster.TARGET move each edge's source and target points, skipping ends whose stored
 * Side is flagged. An adjustment is kept only when the new point differs from the old one by at
 * least the tolerance in some coordinate. A bend is added when the new point leaves the straight
 * line the end used to follow. The source end of an edge is handled before its target end, and the
 * target step reads the source point the source step may just have replaced.
 */
package app.layout;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.GraphNode;
import app.graph.LayoutValues;

/**
 *  Layouter decorator that, after the delegate has done the layout, moves
 *  the ends of edges with the end adjusters stored in the graph.
 *
 *  EdgeEndLayouter may add an additional bend point to the edge route.
 **/
public class EdgeEndLayouter extends DelegatingLayouter
    implements LayoutAlgorithm {

    /**
     * Per-coordinate distance below which isClose treats two points as touching.
     */
    protected double tolerance = 0.2;

    /**
     *  Constructs a layouter which forwards all layout work to no other.
     **/
    public EdgeEndLayouter() {
        // With no delegate, doLayout only adjusts edge ends on the existing layout.
        super(null);
    }

    /**
     *  Constructs a layouter which does the actual layout work, but then
     *  adjusts edge ends.
     *
     *  @param delegate  The basic layouter to adjust
     **/
    public EdgeEndLayouter(Layouter delegate) {
        super(delegate);
    }

    public boolean canLayout(LayoutGraph layoutGraph) {
        // A null graph is refused; otherwise the delegate decides, or the answer is true when
        // there is none.
        return layoutGraph != null && (getDelegate() == null ||
            getDelegate().canLayout(layoutGraph));
    }

    public void doLayout(LayoutGraph graph) {
        Layouter delegate = getDelegate();
        if (delegate != null) {
            // The delegate runs first so that the adjusters work on the routes and end points it
            // produced.
            delegate.doLayout(graph);
        }
        adjustEnds(graph);
    }

    /**
     *  Does the work of this layouter. After routing has been done by the
     *  delegate, the edge ends of edges whose side is not flagged are moved
     *  to the points returned by their end adjusters.
     *
     *  @param graph  The graph of which the edge ends will be adjusted
     **/
    @SuppressWarnings("unchecked")
    protected void adjustEnds(LayoutGraph graph) {
        final boolean alternateFlow = LayoutGraph.alternateFlow;
        // Any of these value sets may be null: missing adjusters skip that end, and missing sides
        // count as unflagged.
        LayoutValues startAdjusters = graph.getValues(EndAdjuster.SOURCE);
        LayoutValues endAdjusters = graph.getValues(EndAdjuster.TARGET);
        LayoutValues startSides =
            graph.getValues(LayoutKeys.SOURCE_SIDE);
        LayoutValues endSides = graph.getValues(LayoutKeys.TARGET_SIDE);

        EdgeCursor ec = graph.edges();
        while (ec.hasNext()) {
            Edge edge = ec.current();
            Point start;
            Point end; // starting and ending points of the edge path
            BendPoints route = graph.getBends(edge);
            EndAdjuster adjuster;

            // Reset for each end so an adjuster found for the source is never reused for the
            // target.
            adjuster = null;
            if (startAdjusters != null &&
                    !isFlagged(startSides, edge)) {
                adjuster = (EndAdjuster) startAdjusters.get(edge);
            }
            if (adjuster != null) {
                GraphNode source = edge.getSource();
                // The line for the source end starts at the first bend point, or at the target
                // point when the route has no bends, and runs to the source point, which moves.
                if (route.size() > 0) {
                    start = route.get(0); // first bend point
                    if (alternateFlow) {
                        start = graph.getSourcePoint(edge);
                    }
                } else {
                    start = graph.getTargetPoint(edge);
                }
                Point oldEnd = graph.getSourcePoint(edge);
                double nx = oldEnd.x;
                double ny = oldEnd.y;
                double dx = nx - start.x;
                double dy = ny - start.y;
                double length = Math.sqrt(dx * dx + dy * dy);
                // Points less than 0.001 apart give no usable direction, so the end is left alone
                // instead of dividing by a near-zero length.
                if (length > 0.001) {
                    dx /= length;
                    dy /= length;
                    Point center = graph.getCenter(source);
                    // the adjusted point is relative to the node's center
                    Point end2 = adjuster.adjust(graph.getNodeBox(source),
                        nx - center.x, ny - center.y, dx, dy);

                    if (end2 != null) {
                        // if the adjusted point and the old point
                        // don't touch anymore
                        if (!isClose(center.x + end2.x, center.y + end2.y,
                                nx, ny)) {
                            // if the adjusted point is off the line
                            if (Math.abs(
                                dy * (center.x + end2.x - start.x) - dx *
                                (center.y + end2.y - start.y)) > 0.001) {
                                // selectively add additional bend
                                route.add(nx, ny);
                                boolean interrupted = false;
                                for (int i = route.size() - 1; i > 0; i--) {
                                    Point p = route.get(i - 1);
                                    route.set(i, p.x, p.y);
                                    if (alternateFlow) {
                                        interrupted = true;
                                        break;
                                    }
                                }
                                if (!interrupted) {
                                    route.set(0, nx, ny);
                                }
                            }
                            graph.setSourcePoint(edge, end2);
                        }
                    }
                }
            }

            adjuster = null;
            if (endAdjusters != null &&
                    !isFlagged(endSides, edge)) {
                adjuster = (EndAdjuster) endAdjusters.get(edge);
            }
            if (adjuster != null) {
                GraphNode target = edge.getTarget();
                if (route.size() > 0) {
                    // This mirrors the source step: the line runs from the last bend point, or
                    // from the source point when there are no bends, to the target point.
                    end = route.get(route.size() - 1); // last bend point
                    if (alternateFlow) {
                        end = graph.getTargetPoint(edge);
                    }
                } else {
                    // This may already be the point the source step set for the same edge, so
                    // swapping the two steps changes the result.
                    end = graph.getSourcePoint(edge);
                }
                Point oldStart = graph.getTargetPoint(edge);
                double nx = oldStart.x;
                double ny = oldStart.y;
                double dx = nx - end.x;
                double dy = ny - end.y;
                double length = Math.sqrt(dx * dx + dy * dy);
                if (length > 0.001) {
                    dx /= length;
                    dy /= length;
                    Point center = graph.getCenter(target);
                    // the adjusted point is relative to the node's center
                    Point start2 =
                        adjuster.adjust(graph.getNodeBox(target),
                            nx - center.x, ny - center.y, dx, dy);
                    if (start2 != null) {
                        // if the adjusted point and the old point
                        // don't touch anymore
                        if (!isClose(center.x + start2.x,
                                center.y + start2.y, nx, ny)) {
                            // if the adjusted point is off the line
                            if (Math.abs(
                                dy * (center.x + start2.x - end.x) - dx *
                                (center.y + start2.y - end.y)) > 0.001) {
                                // selective addition of a bend
                                route.add(nx, ny);
                            }
                            graph.setTargetPoint(edge, start2);
                        }
                    }
                }
            }
            ec.next();
            if (alternateFlow) {
                break;
            }
        }
    }

    /**
     *  Checks whether two points are close to each other, i.e. the distance
     *  in each coordinate is smaller than the tolerance. This is used to
     *  decide whether two points on a laid out edge touch each other.
     *
     *  @param ax  Point 1's x-coordinate
     *  @param ay  Point 1's y-coordinate
     *  @param bx  Point 2's x-coordinate
     *  @param by  Point 2's y-coordinate
     **/
    protected boolean isClose(double ax, double ay, double bx, double by) {
        // Both differences must be strictly below the tolerance: with 0.2, points (0, 0) and (0.1,
        // 0.2) are not close.
        return Math.abs(ax - bx) < tolerance && Math.abs(ay - by) < tolerance;
    }

    /**
     *  Tests if the specified flag is set on
     *  a stage value.
     *
     *  @param values   the stage values
     *  @param element  the element to check
     **/
    boolean isFlagged(LayoutValues values, Edge element) {
        // A missing value set, a missing entry or a value that is not a Side all count as
        // unflagged.
        if (values != null
                && values.get(element) instanceof Side) {
            return ((Side) values.
                get(element)).isFlagged();
        } else {
            return false;
        }
    }
}
