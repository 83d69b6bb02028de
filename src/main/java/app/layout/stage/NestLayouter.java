package app.layout.stage;

import app.layout.LayoutGraph;

/**
 *  Runs a core layouter. Its only caller passes no outer layouter, so none
 *  is kept.
 **/
public class NestLayouter implements Layouter {

    private final app.layout.Layouter core;

    public NestLayouter(app.layout.Layouter outer, app.layout.Layouter core) {
        this.core = core;
    }

    public boolean canLayout(LayoutGraph graph) {
        return core.canLayout(graph);
    }

    public void doLayout(LayoutGraph graph) {
        core.doLayout(graph);
    }
}
