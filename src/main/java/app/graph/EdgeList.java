package app.graph;

/**
 *  A list of edges.
 **/
public class EdgeList extends Path {

    public EdgeCursor edges() {
        return new EdgeCursor(this);
    }
}
