package app.layout.routing;

import java.util.List;

/**
 * A stage plugged into a Router. The router calls, in this order: onAttach; assignBends with the
 * run before any edge is routed; for each edge onEdgeChanged, then addCandidates and getEdgeCost
 * during its search, then onEdgeUpdate; routeGroups when all edges are routed; onDetach at the
 * end. The hooks here do nothing.
 */
abstract class BaseRouterStage {

    private Router router;

    protected void onAttach(Router router) {
        this.router = router;
    }

    protected void onDetach() {
        router = null;
    }

    protected void assignBends(Route route) {
    }

    protected void onEdgeChanged(Route route) {
    }

    protected void onEdgeUpdate(Route route) {
    }

    protected void routeGroups(Route route) {
    }

    /**
     * The extra cost of a search step.
     */
    protected double getEdgeCost(Layout layout) {
        return 0;
    }

    /**
     * Adds extra steps the search may start from.
     */
    protected void addCandidates(List layouts) {
    }

    Router getRouter() {
        return router;
    }

    Layouter getLayouter() {
        return router;
    }
}
