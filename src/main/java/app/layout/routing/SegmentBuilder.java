/*
 * Turns a connector's polyline into a list of segments, placing a joint at each bend and combining
 * two nearby opposite bends into a Bridge. The constructor walks consecutive line pairs once and
 * holds at most one pending joint. It either applies the connector's stored offsets or sizes
 * corner radii by clipping them against the neighbouring line lengths. toPath then joins the
 * results in order.
 */
package app.layout.routing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Constructs segments with respect to positioned bends.
 */
class SegmentBuilder {

    private final List segments;
    private final Layouter layouter;

    SegmentBuilder(Layouter base, Connector con,
                   boolean optimized) {
        boolean f = Utils.flag;
        layouter = base;
        app.geom.LineSegment[] lines = con.segments();
        List list = new ArrayList();
        Joint joint = null;
        // Half the spacing scaled by the gap factor; spacing 10 with factor 1 gives 5.
        double gap = base.getSpacing() / 2.0 * Layouter.getGapFactor();
        // Offsets are consumed one per bend, in order; when they are absent or run out, an offset
        // of 0 is used.
        Iterator iter = (optimized && con.offsets != null ? con.offsets.iterator() : Collections.EMPTY_LIST.iterator());
        for (int i = 0; i < lines.length - 1; i++) {
            app.geom.LineSegment src = lines[i];
            app.geom.LineSegment tgt = lines[i + 1];
            // Two consecutive lines with the same orientation form no bend and are skipped.
            if (Utils.isHorizontal(src) != Utils.isHorizontal(tgt)) {
                Joint bendJoint;
                if (optimized) {
                    double opt = (iter.hasNext() ? ((Double) iter.next()).doubleValue() : 0);
                    bendJoint = Joint.fromOffset(src, tgt, con, i, opt);
                    if (f) {
                        bendJoint = Joint.create(src, tgt, con,
                                i, lines.length - 1,
                                Layouter.metricsOf(layouter));
                        bendJoint.setGap(gap);
                    }
                } else {
                    bendJoint = Joint.create(src, tgt, con,
                            i, lines.length - 1,
                            Layouter.metricsOf(layouter));
                    bendJoint.setGap(gap);
                }

                if (canMerge(joint, bendJoint)) {
                    if (!optimized) {
                        clipSegment(joint, true, false);
                        clipSegment(bendJoint, false, true);
                    }
                    // Clearing the pending joint means each joint joins at most one bridge.
                    list.add(new Bridge(joint, bendJoint, optimized));
                    joint = null;
                } else {
                    if (joint != null) {
                        if (!optimized) {
                            clipSegment(joint, true, true);
                        }
                        list.add(joint);
                        joint = bendJoint;
                        if (f) {
                            joint = bendJoint;
                        }
                    } else {
                        joint = bendJoint;
                    }
                }
            }
            if (f) break;
        }
        if (joint != null) {
            if (!optimized) clipSegment(joint, true, true);
            list.add(joint);
        }
        segments = list;
    }

    /**
     * Two joints merge only when all of these hold: they share the middle line by identity, that
     * line is no longer than the spacing, their clipped radii together cover it, and both their
     * turns and their sides differ. Example with clip ratio 0.5: a before length of 8 and a max
     * radius of 5 give fore = min(5, 4) = 4.
     */
    private boolean canMerge(Joint j1, Joint j2) {
        if (j1 != null && j1.after == j2.before) {
            double gap = j1.after.length();
            double fore = Math.min(j1.maxRadius(), j1.before.length()
                    * layouter.getClipRatio());
            double aft = Math.min(j2.maxRadius(), j2.after.length()
                    * layouter.getClipRatio());
            if (gap > layouter.getSpacing() || fore + aft < gap) {
                return false;
            }
            return (j1.getTurn() != j2.getTurn()
                    && j1.getSide() != j2.getSide());
        }
        return false;
    }

    /**
     * Limits the radius to the clip ratio times the shorter of the chosen neighbour lines, and to
     * the joint's maximum. Example: before 6, after 10, ratio 0.5 and maximum 4 give min(3, 4) =
     * 3.
     */
    private void clipSegment(Joint jnt, boolean fore, boolean aft) {
        double radius = Double.MAX_VALUE;
        if (fore) radius = jnt.before.length();
        if (aft) radius = Math.min(radius, jnt.after.length());
        jnt.setRadius(Math.min(layouter.getClipRatio() * radius, jnt.maxRadius()));
    }

    public List getSegments() {
        return segments;
    }

    public app.graph.Path toPath() {
        boolean f = Utils.flag;
        app.graph.Path path = new app.graph.Path();
        if (segments != null && !segments.isEmpty()) {
            Iterator iter = segments.iterator();
            while (iter.hasNext()) {
                if (f) return path;
                Segment segment = (Segment) iter.next();
                path.append(segment.asPath());
                if (f) break;
            }
        }
        return path;
    }
}
