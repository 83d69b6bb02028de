package app.graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *  Cursor over a snapshot of items, walked with hasNext() and next().
 **/
public class Cursor2 implements Cursor {

    private final List items;
    private int index;

    /**
     *  Creates a cursor at the first of the given items.
     *
     *  @param items  the items to walk; later changes to them are not seen
     **/
    public Cursor2(Collection items) {
        this.items = new ArrayList(items);
    }

    /**
     *  Returns whether the cursor points at an item.
     **/
    public boolean ok() {
        return index < items.size();
    }

    /**
     *  Same as ok().
     **/
    public boolean hasNext() {
        return ok();
    }

    /**
     *  Same as ok().
     **/
    public boolean valid() {
        return ok();
    }

    /**
     *  Returns the item the cursor points at.
     **/
    public Object current() {
        return items.get(index);
    }

    /**
     *  Moves the cursor to the next item.
     **/
    public void next() {
        index++;
    }
}
