package app.layout.routing;

import app.graph.Path;

/**
 * Two close bends that turn opposite ways, drawn as one piece: the first joint, then the second.
 */
class Bridge implements Segment {

    final Joint first;
    final Joint second;

    /**
     * @param optimized  whether the joints' radii came from the connector's offsets
     */
    Bridge(Joint first, Joint second, boolean optimized) {
        this.first = first;
        this.second = second;
    }

    public Path asPath() {
        Path path = first.asPath();
        path.append(second.asPath());
        return path;
    }
}
