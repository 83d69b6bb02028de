/*
 * Sorts WeightedItem objects by ascending weight; because only < and > are tested, a NaN weight
 * compares equal to every other weight.
 */
package app.layout.routing;

import java.util.Comparator;

class WeightComparator implements Comparator {

    WeightComparator(Context ctx) {
        this.context = ctx;
    }

    public int compare(Object o1, Object o2) {
        double b1 = ((app.layout.common.WeightedItem) o1).getWeight();
        double b2 = ((app.layout.common.WeightedItem) o2).getWeight();
        if (b1 < b2) {
            return -1;
        } else if (b1 > b2) {
            return 1;
        } else {
            return 0;
        }
    }

    private final Context context;
}
