package com.jetbrains.layout.nodes;

/**
 * Joins Sink and Tagged without members of its own, so implementers carry exactly Sink's methods.
 */
public interface TaggedNode extends Sink, Tagged {}
