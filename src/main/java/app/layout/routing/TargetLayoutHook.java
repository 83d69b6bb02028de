package app.layout.routing;

/**
 * The grouping values at the targets as the routed edges stand: a reversed edge's target value is
 * the one that was at its source.
 */
class TargetLayoutHook extends LayoutHook {

    TargetLayoutHook(PolylineRouterStage stage) {
        super(stage);
    }

    public Object get(Object edge) {
        return read(isReversed(edge) ? PolylineRouterStage.savedSourceLayoutOf(stage)
            : PolylineRouterStage.savedTargetLayoutOf(stage), edge);
    }
}
