/*
 * Stand-in for outside code: the host program's store of string tables. It keeps the table it is
 * given and nothing else.
 */
package com.intellij.ide.internal;

public final class ChunkUtil {

    private static String[] table;

    private ChunkUtil() {
    }

    public static void setTable(String[] value) {
        table = value;
    }
}
