package com.jetbrains.layout.nodes;

/**
 * Marker interface with no members; implementing it adds no methods.
 */
public interface Tagged {}
