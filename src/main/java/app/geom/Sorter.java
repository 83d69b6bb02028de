package app.geom;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *  Sorts lists.
 **/
public final class Sorter {

    private Sorter() {
    }

    /**
     *  Sorts the list in place, keeping the order of equal items.
     **/
    public static void sort(List list, Comparator order) {
        Collections.sort(list, order);
    }
}
