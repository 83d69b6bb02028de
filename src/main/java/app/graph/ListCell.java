package app.graph;

import java.util.List;

/**
 *  A place in a list, from which its neighbours are reached.
 **/
public class ListCell {

    private final List list;
    private final int index;

    ListCell(List list, int index) {
        this.list = list;
        this.index = index;
    }

    public Object getValue() {
        return list.get(index);
    }

    /**
     *  Returns the cell before this one, or null at the start.
     **/
    public ListCell predecessor() {
        return index > 0 ? new ListCell(list, index - 1) : null;
    }

    /**
     *  Returns the cell after this one, or null at the end.
     **/
    public ListCell successor() {
        return index + 1 < list.size() ? new ListCell(list, index + 1) : null;
    }
}
