package app.layout.routing;

/**
 * A face of a planar routing graph, known by its index.
 */
class Face {

    private final int index;

    Face(int index) {
        this.index = index;
    }

    int index() {
        return index;
    }
}
