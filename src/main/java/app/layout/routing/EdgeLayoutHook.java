package app.layout.routing;

/**
 * The values that were under the stage's edge key.
 */
class EdgeLayoutHook extends LayoutHook {

    EdgeLayoutHook(PolylineRouterStage stage) {
        super(stage);
    }

    public Object get(Object key) {
        return read(PolylineRouterStage.savedEdgeLayoutOf(stage), key);
    }
}
