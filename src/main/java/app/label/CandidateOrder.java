package app.label;

import java.util.Comparator;

/**
 * Orders candidates from left to right by their boxes, then from top to bottom.
 */
class CandidateOrder implements Comparator {

    CandidateOrder(LabelPlacer placer) {
    }

    public int compare(Object a, Object b) {
        int byX = Double.compare(((Candidate) a).bounds().x, ((Candidate) b).bounds().x);
        return byX != 0 ? byX : Double.compare(((Candidate) a).bounds().y, ((Candidate) b).bounds().y);
    }
}
