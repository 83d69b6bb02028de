package app.graph;

import java.util.HashMap;

/**
 *  Values stored per edge, or per any other key.
 **/
public class EdgeMap extends HashMap implements LayoutValues {

    /**
     *  Stores the value of the key.
     **/
    public void set(Object key, Object value) {
        put(key, value);
    }

    /**
     *  Stores a boolean value of the key.
     **/
    public void setBool(Object key, boolean value) {
        put(key, Boolean.valueOf(value));
    }

    /**
     *  Stores an int value of the key.
     **/
    public void setInt(Object key, int value) {
        put(key, Integer.valueOf(value));
    }
}
