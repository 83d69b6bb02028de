package app.layout.routing;

/**
 * The values that were under the stage's path key.
 */
class PathLayoutHook extends LayoutHook {

    PathLayoutHook(PolylineRouterStage stage) {
        super(stage);
    }

    public Object get(Object key) {
        return read(PolylineRouterStage.savedPathLayoutOf(stage), key);
    }
}
