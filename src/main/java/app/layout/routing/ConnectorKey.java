package app.layout.routing;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a routed path, from its start to its end.
 */
class ConnectorKey {

    private final List layouts;

    ConnectorKey(List layouts) {
        this.layouts = new ArrayList(layouts);
    }

    int size() {
        return layouts.size();
    }

    Layout get(int index) {
        return (Layout) layouts.get(index);
    }

    void set(int index, Layout layout) {
        layouts.set(index, layout);
    }

    int indexOf(Layout layout) {
        return layouts.indexOf(layout);
    }
}
