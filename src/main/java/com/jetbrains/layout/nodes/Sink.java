package com.jetbrains.layout.nodes;

/**
 * An element of a node.
 */
public interface Sink {

    /**
     * Returns the stream that encodes this element.
     */
    Stream toStream(int a, int b);
}
