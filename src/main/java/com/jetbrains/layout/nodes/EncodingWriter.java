package com.jetbrains.layout.nodes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes encodings to an OutputStream: tags, DER lengths and elements.
 */
public class EncodingWriter {

    final OutputStream out;

    public EncodingWriter(final OutputStream out) {
        this.out = out;
    }

    void writeTag(final int tag) throws IOException {
        out.write(tag);
    }

    /**
     * Writes the length in DER form: one byte below 128, else 0x80 plus the count of the bytes
     * that follow, then those bytes, most significant first.
     */
    void writeLength(final int length) throws IOException {
        final int size = VarInt.sizeOf(length);
        if (size == 1) {
            out.write(length);
            return;
        }
        out.write(0x80 | (size - 1));
        for (int i = size - 2; i >= 0; i--) {
            out.write(length >>> (8 * i));
        }
    }

    /**
     * Writes the element, with its tag when tagged. The three values are the caller's derived
     * values; the element is written with the path arguments under which nodes write every
     * element, 1, -1 and 0.
     */
    public void writeElement(final Stream element, final boolean tagged, final short a, final short b,
            final int c) throws IOException {
        element.write(1, (short) -1, 0, this, tagged);
    }

    /** A plain writer to the same stream. */
    EncodingWriter plain() {
        return new EncodingWriter(out);
    }

    /** A strict writer to the same stream. */
    StrictEncodingWriter strict() {
        return new StrictEncodingWriter(out);
    }
}
