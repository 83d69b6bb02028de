package app.layout;

/**
 *  Lays out a graph.
 **/
public interface Layouter {

    /**
     *  Returns whether this layouter can lay out the graph.
     **/
    boolean canLayout(LayoutGraph graph);

    /**
     *  Lays out the graph.
     **/
    void doLayout(LayoutGraph graph);
}
