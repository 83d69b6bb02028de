package com.jetbrains.layout.nodes;

import java.io.IOException;

/**
 * Something that can be sized and written as an encoding: its size is the number of bytes write
 * puts out.
 */
public abstract class Stream {

    abstract int size() throws IOException;

    /**
     * Writes the encoding, with its tag when tagged; n, n2 and n3 are the path arguments a node
     * passes on to its children.
     */
    abstract void write(int n, short n2, int n3, EncodingWriter out, boolean tagged) throws IOException;

    Stream asHandle() {
        return this;
    }

    Stream asRoot() {
        return this;
    }
}
