package com.jetbrains.layout.nodes;

/**
 * A SEQUENCE: tag 0x30, its length in DER form, then the encoding of each of its elements in
 * order.
 */
public abstract class Node extends Stream implements Sink {

    /** The elements, in order. */
    Sink[] elements;

    protected Node() {
        this.elements = new Sink[0];
    }

    /**
     * Takes the vector's elements; the three ints are the caller's derived values and select
     * nothing here.
     */
    protected Node(final int a, final int b, final SinkVector vector, final int c) {
        this.elements = vector.toArray();
    }

    /**
     * Takes the given elements, or a copy of them when copy is set.
     */
    Node(final Sink[] array, final boolean copy) {
        this.elements = copy ? array.clone() : array;
    }

    /**
     * A node is its own stream.
     */
    public Stream toStream(final int a, final int b) {
        return this;
    }
}
