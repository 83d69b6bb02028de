package app.label;

import app.geom.PortList;
import app.geom.Rectangle2;
import app.geom.Segment;
import app.graph.EdgeCursor;
import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.layout.EdgeLabel;
import app.layout.Element;
import app.layout.LayoutGraph;
import app.layout.Port;

import java.awt.geom.Rectangle2D;

/**
 * One item of a label placement: a node (kind 0), a straight piece of an edge path (kind 1), a
 * node label (kind 2) or an edge label (kind 3), with the node or edge that owns it. A movable
 * label counts its conflicts when it is made: the nodes, edge pieces and other labels its box
 * overlaps.
 */
class Candidate {

    final LabelPlacer placer;
    final Object item;
    final Object owner;
    final byte kind;
    final boolean movable;
    int conflicts;

    Candidate(LabelPlacer placer, Object item, Object owner, byte kind, boolean movable) {
        this.placer = placer;
        this.item = item;
        this.owner = owner;
        this.kind = kind;
        this.movable = movable;
        if (movable) {
            conflicts = countConflicts();
        }
    }

    boolean isLabel() {
        return kind >= 2;
    }

    /**
     * Returns the box of the node, of the edge piece, or of the label as its provider places it.
     */
    Rectangle2 bounds() {
        if (kind == 0) {
            return LabelPlacer.modelOf(placer).getNodeRect((GraphNode) item);
        }
        if (kind == 1) {
            Segment s = (Segment) item;
            double x = Math.min(s.getStart().x, s.getEnd().x);
            double y = Math.min(s.getStart().y, s.getEnd().y);
            return new Rectangle2(x, y, Math.abs(s.getEnd().x - s.getStart().x),
                Math.abs(s.getEnd().y - s.getStart().y));
        }
        return LabelPlacer.boundsOf(placer, (Element) item, owner);
    }

    private int countConflicts() {
        LayoutGraph model = LabelPlacer.modelOf(placer);
        Rectangle2 box = bounds();
        Rectangle2D.Double area = new Rectangle2D.Double(box.x, box.y, box.width, box.height);
        int count = 0;
        for (NodeCursor nc = model.nodes(); nc.ok(); nc.next()) {
            GraphNode node = nc.node();
            count += overlaps(box, model.getNodeRect(node));
            Port[] labels = model.getNodeLabels(node);
            for (int i = 0; i < labels.length; i++) {
                count += labels[i] == item ? 0 : overlaps(box, LabelPlacer.boundsOf(placer, labels[i], node));
            }
        }
        for (EdgeCursor ec = model.edges(); ec.ok(); ec.next()) {
            PortList path = model.getEdgePath(ec.edge());
            for (int i = 0; i < path.size() - 1; i++) {
                Segment s = path.get(i);
                count += area.intersectsLine(s.getStart().x, s.getStart().y, s.getEnd().x, s.getEnd().y) ? 1 : 0;
            }
            EdgeLabel[] labels = model.getEdgeLabels(ec.edge());
            for (int i = 0; i < labels.length; i++) {
                count += labels[i] == item ? 0 : overlaps(box, LabelPlacer.boundsOf(placer, labels[i], ec.edge()));
            }
        }
        return count;
    }

    private static int overlaps(Rectangle2 a, Rectangle2 b) {
        return a.intersects(b) ? 1 : 0;
    }
}
