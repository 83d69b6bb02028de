package app.layout.routing;

/**
 * A connector's choice for one of its steps: the bundle it runs in.
 */
class LayoutCandidate {

    private final Layout layout;
    private final Bundle bundle;

    LayoutCandidate(Layout layout, Bundle bundle) {
        this.layout = layout;
        this.bundle = bundle;
    }

    Bundle getBundle() {
        return bundle;
    }
}
