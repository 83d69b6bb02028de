package app.layout.routing;

/**
 * The grouping values at the sources as the routed edges stand: a reversed edge's source value is
 * the one that was at its target.
 */
class SourceLayoutHook extends LayoutHook {

    SourceLayoutHook(PolylineRouterStage stage) {
        super(stage);
    }

    public Object get(Object edge) {
        return read(isReversed(edge) ? PolylineRouterStage.savedTargetLayoutOf(stage)
            : PolylineRouterStage.savedSourceLayoutOf(stage), edge);
    }
}
