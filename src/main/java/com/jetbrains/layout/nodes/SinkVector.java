package com.jetbrains.layout.nodes;

import java.util.ArrayList;
import java.util.List;

/**
 * The elements of a node being built, in order.
 */
public class SinkVector {

    private final List sinks = new ArrayList();

    public void add(final Sink sink) {
        sinks.add(sink);
    }

    Sink[] toArray() {
        return (Sink[]) sinks.toArray(new Sink[0]);
    }
}
