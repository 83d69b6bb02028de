package app.layout.routing;

import java.util.Comparator;

/**
 * Orders connectors by where their paths end, left to right, then top to bottom.
 */
class Sorter implements Comparator {

    public int compare(Object a, Object b) {
        Node endA = end((Connector) a);
        Node endB = end((Connector) b);
        int byX = Double.compare(endA.x, endB.x);
        return byX != 0 ? byX : Double.compare(endA.y, endB.y);
    }

    private static Node end(Connector connector) {
        return connector.key.get(connector.key.size() - 1).getNode();
    }
}
