package com.jetbrains.layout.nodes;

/**
 * Holds the marker array that the nodes read and store while they encode; it is set in normal
 * running.
 */
final class TypeConverters {

    private static String[] marker = new String[0];

    private TypeConverters() {
    }

    static String[] getMarker() {
        return marker;
    }

    static void setMarker(final String[] value) {
        marker = value;
    }
}
