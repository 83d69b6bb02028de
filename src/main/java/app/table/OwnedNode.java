package app.table;

import app.graph.MeshGraph;
import app.graph.NodeCursor;

/**
 * A graph whose items are resolved by index: resolve(i) is its node with index i.
 */
class OwnedNode extends MeshGraph {

  Object resolve(Object item) {
    for (NodeCursor nc = nodes(); nc.ok(); nc.next()) {
      if (nc.node().index() == ((Integer) item).intValue()) {
        return nc.node();
      }
    }
    return null;
  }
}
