package app.graph;

import java.util.ArrayList;
import java.util.Collection;

/**
 *  A list of items.
 **/
public class Path extends ArrayList {

    /**
     *  Returns a cursor over a snapshot of the items.
     **/
    public Cursor2 cursor() {
        return new Cursor2(this);
    }

    /**
     *  Adds the items at the end.
     **/
    public void append(Collection items) {
        addAll(items);
    }
}
