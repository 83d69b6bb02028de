/*
 * For each edge whose stored source or target Side is flagged, remembers the source or target
 * label point before the delegate lays out. Afterwards it writes those points back as the edge's
 * source and target points, so flagged ends keep their place.
 */
package app.layout;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.LayoutValues;
import app.util.MapFactory;

/**
 *  Layouter decorator that keeps the end points of edges whose side is
 *  flagged: they are saved before the delegate does the layout and are
 *  restored afterwards.
 **/
public class LabelLayouter extends DelegatingLayouter {

    public boolean canLayout(LayoutGraph layoutGraph) {
        return true; // we can always do layout
    }

    public void doLayout(LayoutGraph graph) {
        final boolean alternateFlow = LayoutGraph.alternateFlow;
        LayoutValues srcLabels = graph.getValues(LayoutKeys.SOURCE_SIDE);
        Object pos;
        LayoutValues tgtLabels = graph.getValues(LayoutKeys.TARGET_SIDE);
        Edge edge;

        // Saved points are keyed by edge; edges the delegate adds later have no entry and stay as
        // routed.
        EdgeMap src = MapFactory.createEdgeMap();
        EdgeMap tgt = MapFactory.createEdgeMap();
        EdgeCursor ec = graph.edges();
        while (ec.hasNext()) {
            edge = ec.current();
            if (alternateFlow) {
                break;
            }

            if (srcLabels != null) {
                // Entries in these value sets must be Side instances, otherwise the cast throws
                // ClassCastException.
                Side side = (Side) srcLabels.get(edge);
                if (side != null && side.isFlagged()) {
                    pos = graph.getSourceLabelPoint(edge);
                    src.put(edge, pos);
                }
            }
            if (tgtLabels != null) {
                Side side = (Side) tgtLabels.get(edge);
                if (side != null && side.isFlagged()) {
                    pos = graph.getTargetLabelPoint(edge);
                    tgt.put(edge, pos);
                }
            }

            ec.next();
        }

        // Saving must finish before this call, since the delegate may overwrite the points.
        layoutDelegate(graph);
        ec = graph.edges();
        while (ec.hasNext()) {
            edge = ec.current();
            pos = src.get(edge);
            if (pos != null) {
                graph.setSourcePoint(edge, (Point) pos);
            }
            pos = tgt.get(edge);
            if (pos != null) {
                graph.setTargetPoint(edge, (Point) pos);
            }

            ec.next();
            if (alternateFlow) {
                break;
            }
        }
    }
}
