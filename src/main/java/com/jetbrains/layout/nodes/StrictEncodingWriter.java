package com.jetbrains.layout.nodes;

import java.io.OutputStream;

/**
 * The writer of strict DER, through which sequences write their elements.
 */
public class StrictEncodingWriter extends EncodingWriter {

    public StrictEncodingWriter(final OutputStream out) {
        super(out);
    }

    StrictEncodingWriter strict() {
        return this;
    }
}
