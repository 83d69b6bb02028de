package app.layout.routing;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * A set of routing steps in the order they were added.
 */
class LayoutSet extends LinkedHashSet {

    ArrayList toList() {
        return new ArrayList(this);
    }
}
