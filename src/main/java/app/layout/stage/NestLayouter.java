package app.layout.stage;

import app.layout.LayoutGraph;

/**
 *  Runs a core layouter nested after an optional outer one.
 **/
public class NestLayouter implements Layouter {

    private final app.layout.Layouter outer;
    private final app.layout.Layouter core;

    public NestLayouter(app.layout.Layouter outer, app.layout.Layouter core) {
        this.outer = outer;
        this.core = core;
    }

    public boolean canLayout(LayoutGraph graph) {
        return (outer == null || outer.canLayout(graph)) && core.canLayout(graph);
    }

    public void doLayout(LayoutGraph graph) {
        if (outer != null) {
            outer.doLayout(graph);
        }
        core.doLayout(graph);
    }
}
