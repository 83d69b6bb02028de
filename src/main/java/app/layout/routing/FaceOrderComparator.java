/*
 * Face indices and origin positions are compared on one integer scale, so a half edge without a
 * face can tie with a faced half edge or fall between faced ones.
 */
package app.layout.routing;

import java.util.Comparator;

/**
 * Orders half edges by the index of their face, or by the position
 * of their origin where no face is set.
 */
class FaceOrderComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        HalfEdge fe1 = (HalfEdge) o1;
        HalfEdge fe2 = (HalfEdge) o2;
        int v1 = (fe1.getFace() != null ? fe1.getFace().index()
                : fe1.getOrigin().position());
        int v2 = (fe2.getFace() != null ? fe2.getFace().index()
                : fe2.getOrigin().position());
        return app.util.NumberCompare.compare(v1, v2);
    }
}
