package app.layout;

/**
 *  A layouter that hands the layout work to a delegate and adds its own.
 **/
public abstract class DelegatingLayouter implements Layouter {

    private Layouter delegate;

    protected DelegatingLayouter() {
    }

    protected DelegatingLayouter(Layouter delegate) {
        this.delegate = delegate;
    }

    public Layouter getDelegate() {
        return delegate;
    }

    public void setDelegate(Layouter delegate) {
        this.delegate = delegate;
    }

    /**
     *  Lets the delegate, if any, lay out the graph.
     **/
    protected void layoutDelegate(LayoutGraph graph) {
        if (delegate != null) {
            delegate.doLayout(graph);
        }
    }
}
