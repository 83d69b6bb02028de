/*
 * Looks up each object's Rank in the layout values and compares priorities in reverse. Priorities
 * 3 and 7 return 1, so 7 sorts first; equal priorities return 0.
 */
package app.layout.routing;

import java.util.Comparator;

// Sorts by descending rank priority.
class PriorityComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        int v1 = ((Rank) valueMap.get(o1)).getPriority();
        int v2 = ((Rank) valueMap.get(o2)).getPriority();
        if (v1 < v2) {
            return 1;
        } else if (v1 > v2) {
            return -1;
        } else {
            return 0;
        }
    }

    private PriorityComparator(app.graph.LayoutValues valueMap) {
        this.valueMap = valueMap;
    }

    PriorityComparator(app.graph.LayoutValues valueMap, RankingStage owner) {
        this(valueMap);
    }

    private app.graph.LayoutValues valueMap;
}
