package app.layout.compact;

import app.geom.Rectangle2;
import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.layout.LayoutGraph;

/**
 * The nodes of one cell. getX and getY give the centre of the box around their boxes, so that
 * moving the group by the cell's centre less them centres the group in the cell.
 */
class CellGroup {

    private final CellRef cell;
    private final LayoutGraph graph;
    private final NodeList nodes = new NodeList();

    CellGroup(CellRef cell, LayoutGraph graph) {
        this.cell = cell;
        this.graph = graph;
    }

    void add(GraphNode node) {
        nodes.add(node);
    }

    NodeList getNodes() {
        return nodes;
    }

    CellRef getCell() {
        return cell;
    }

    int getColumnIndex() {
        return cell.getColumn().getIndex();
    }

    int getRowIndex() {
        return cell.getRow().getIndex();
    }

    private Rectangle2 box() {
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
            Rectangle2 r = graph.getNodeRect(nc.node());
            minX = Math.min(minX, r.x);
            minY = Math.min(minY, r.y);
            maxX = Math.max(maxX, r.x + r.width);
            maxY = Math.max(maxY, r.y + r.height);
        }
        return new Rectangle2(minX, minY, maxX - minX, maxY - minY);
    }

    double getX() {
        Rectangle2 box = box();
        return box.x + box.width / 2;
    }

    double getY() {
        Rectangle2 box = box();
        return box.y + box.height / 2;
    }

    double getWidth() {
        return box().width;
    }

    double getHeight() {
        return box().height;
    }
}
