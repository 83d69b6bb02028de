package app.layout.routing;

/**
 * A connector's choice for one of its steps: the bundle it runs in.
 */
class LayoutCandidate {

    private final Bundle bundle;

    LayoutCandidate(Bundle bundle) {
        this.bundle = bundle;
    }

    Bundle getBundle() {
        return bundle;
    }
}
