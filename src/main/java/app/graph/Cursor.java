package app.graph;

/**
 *  A cursor over items, walked with ok() and next().
 **/
public interface Cursor {

    boolean ok();

    Object current();

    void next();
}
