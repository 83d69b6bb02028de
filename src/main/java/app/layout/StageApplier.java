package app.layout;

import app.graph.LayoutValues;

/**
 *  Applies a stage to layout values.
 **/
public interface StageApplier {

    /**
     *  Applies this stage to the specified layout values.
     *
     *  @param graph   the owning layout graph
     *  @param store   the stage values
     *  @param layout  the current layout values
     **/
    void apply(LayoutGraph graph, LayoutValues store, LayoutValues layout);
}
