/*
 * Sorts half edges by ascending geometry angle, mapping the sign of the difference to -1, 0 or 1,
 * so 0.3 against 0.1 gives 1 with no truncation.
 */
package app.layout.routing;

import java.util.Comparator;

class AngleComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        HalfEdge fe1 = (HalfEdge) o1;
        HalfEdge fe2 = (HalfEdge) o2;
        double c1 = fe1.getGeometry().angle();
        double c2 = fe2.getGeometry().angle();
        double cmp = c1 - c2;
        return (cmp == 0.0 ? 0 : (cmp < 0 ? -1 : 1));
    }

    private AngleComparator() {
    }

    AngleComparator(FaceOrderComparator owner) {
        this();
    }
}
