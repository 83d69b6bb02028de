package app.layout.routing;

import app.graph.Path;

/**
 * A piece of a drawn edge path.
 */
interface Segment {

    /**
     * Returns the points of the piece, in order.
     */
    Path asPath();
}
