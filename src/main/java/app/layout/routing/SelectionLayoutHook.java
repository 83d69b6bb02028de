package app.layout.routing;

/**
 * The values that were under the stage's selection key.
 */
class SelectionLayoutHook extends LayoutHook {

    SelectionLayoutHook(PolylineRouterStage stage) {
        super(stage);
    }

    public Object get(Object key) {
        return read(PolylineRouterStage.savedSelectionLayoutOf(stage), key);
    }
}
