package app.layout.routing;

import app.graph.Edge;
import app.graph.EdgeCursor;

/**
 * A routing run of a router: its edges, the edge being routed with the grid nodes it starts and
 * ends at, the paths found and the connectors.
 */
class Route {

    private final Router router;
    private Edge edge;
    private Node start;
    private Node end;

    Route(Router router) {
        this.router = router;
    }

    void setEdge(Edge edge) {
        this.edge = edge;
        start = router.portOf(edge.source());
        end = router.portOf(edge.target());
    }

    Edge getEdge() {
        return edge;
    }

    EdgeCursor edges() {
        return router.getGraph().edges();
    }

    Results getResults() {
        return router.getResults();
    }

    ConnectorCache getConnectors() {
        return router.getConnectors();
    }

    boolean isStart(Node node) {
        return node == start;
    }

    boolean isEnd(Node node) {
        return node == end;
    }

    Node getStart() {
        return start;
    }
}
