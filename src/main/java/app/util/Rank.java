package app.util;

import app.layout.LayoutGraph;

import java.util.Map;
import java.util.WeakHashMap;

/**
 *  Tells a running layout of a graph to stop: once stop() is called, the
 *  steps that ask isDone() leave their remaining work.
 **/
public final class Rank {

    private static final Map RANKS = new WeakHashMap();

    private volatile boolean done;

    private Rank() {
    }

    /**
     *  Returns the rank of the graph, made on first use.
     **/
    public static synchronized Rank get(LayoutGraph graph) {
        Rank rank = (Rank) RANKS.get(graph);
        if (rank == null) {
            rank = new Rank();
            RANKS.put(graph, rank);
        }
        return rank;
    }

    public boolean isDone() {
        return done;
    }

    /**
     *  Asks the layout of the graph to stop.
     **/
    public void stop() {
        done = true;
    }
}
