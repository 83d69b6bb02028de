package app.layout.routing;

import app.graph.Path;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Connectors whose paths run together up to step index. split() takes them in the sorter's order,
 * joins those whose next step is equal onto one shared step, and returns a split for each such
 * bunch of two or more, one step further on.
 */
class SegmentSplit {

    private final List connectors;
    private final int index;
    private final Sorter sorter;

    SegmentSplit(List connectors, int index, Sorter sorter) {
        this.connectors = connectors;
        this.index = index;
        this.sorter = sorter;
    }

    Path split() {
        List sorted = new ArrayList(connectors);
        sorted.sort(sorter);
        Map bunches = new LinkedHashMap();
        for (Object o : sorted) {
            ConnectorKey key = ((Connector) o).key;
            if (key.size() > index + 1) {
                List bunch = (List) bunches.get(key.get(index + 1));
                if (bunch == null) {
                    bunch = new ArrayList();
                    bunches.put(key.get(index + 1), bunch);
                }
                bunch.add(o);
            }
        }
        Path result = new Path();
        for (Object o : bunches.entrySet()) {
            Map.Entry bunch = (Map.Entry) o;
            List members = (List) bunch.getValue();
            if (members.size() > 1) {
                Layout shared = (Layout) bunch.getKey();
                for (Object m : members) {
                    ConnectorKey key = ((Connector) m).key;
                    key.set(index + 1, shared);
                    if (key.size() > index + 2) {
                        key.get(index + 2).setPredecessor(shared);
                    }
                }
                result.add(new SegmentSplit(members, index + 1, sorter));
            }
        }
        return result;
    }
}
