package app.label;

import java.util.Comparator;

/**
 * Orders labels by their conflicts, most first, so that the most crowded label claims free space
 * first.
 */
class PriorityOrder implements Comparator {

    PriorityOrder(LabelPlacer placer) {
    }

    public int compare(Object a, Object b) {
        return Integer.compare(((Candidate) b).conflicts, ((Candidate) a).conflicts);
    }
}
