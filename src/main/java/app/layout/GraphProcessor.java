package app.layout;

import app.graph.LayoutEvent;

/**
 *  Processes a layout graph.
 **/
public interface GraphProcessor {

    /**
     *  Processes the graph.
     *
     *  @param graph  The graph to process.
     *  @param event  The event to process it with.
     **/
    public void process(LayoutGraph graph, LayoutEvent event);
}
