package app.graph;

/**
 *  Values stored per node or edge, read as object, bool, int or double.
 **/
public interface LayoutValues {

    /**
     *  Returns the value of the given node or edge, or null.
     **/
    Object get(Object key);

    /**
     *  Returns the value as a boolean; a missing value is false.
     **/
    default boolean getBool(Object key) {
        return Boolean.TRUE.equals(get(key));
    }

    /**
     *  Returns the value as an int; a missing value is 0.
     **/
    default int getInt(Object key) {
        Object value = get(key);
        return value == null ? 0 : ((Number) value).intValue();
    }

    /**
     *  Returns the value as a double; a missing value is 0.
     **/
    default double getDouble(Object key) {
        Object value = get(key);
        return value == null ? 0 : ((Number) value).doubleValue();
    }
}
