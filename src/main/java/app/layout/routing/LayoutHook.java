package app.layout.routing;

import app.graph.LayoutValues;

/**
 * Values a PolylineRouterStage puts on the graph while it routes: each reads the values that were
 * on the graph under its key before the stage replaced them.
 */
abstract class LayoutHook implements LayoutValues {

    final PolylineRouterStage stage;

    LayoutHook(PolylineRouterStage stage) {
        this.stage = stage;
    }

    static Object read(LayoutValues saved, Object key) {
        return saved == null ? null : saved.get(key);
    }

    boolean isReversed(Object edge) {
        return PolylineRouterStage.reversedFlagsOf(stage).getBool(edge);
    }
}
