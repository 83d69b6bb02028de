package app.layout.routing;

/**
 * The values that were under the stage's node key.
 */
class NodeLayoutHook extends LayoutHook {

    NodeLayoutHook(PolylineRouterStage stage) {
        super(stage);
    }

    public Object get(Object key) {
        return read(PolylineRouterStage.savedNodeLayoutOf(stage), key);
    }
}
