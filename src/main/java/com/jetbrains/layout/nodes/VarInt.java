package com.jetbrains.layout.nodes;

/**
 * Sizes of DER lengths.
 */
final class VarInt {

    private VarInt() {
    }

    /**
     * The bytes the length takes: one below 128; else one more than the bytes of its value, which
     * are at most four.
     */
    static int sizeOf(final int length) {
        if (length < 128) {
            return 1;
        }
        int bytes = 1;
        while (bytes < 4 && (length >>> (8 * bytes)) != 0) {
            bytes++;
        }
        return 1 + bytes;
    }
}
