/*
 * Stand-in for outside code: the host program's source of the marker array that list nodes store
 * after they encode. It gives an empty array.
 */
package com.intellij.ide.a;

public final class p {

    private p() {
    }

    public static String[] u() {
        return new String[0];
    }
}
