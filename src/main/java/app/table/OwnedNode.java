package app.table;

import app.graph.MeshGraph;
import app.graph.NodeCursor;

/**
 * A graph with an owner, whose items are resolved by index: resolve(i) is its node with index i.
 */
class OwnedNode extends MeshGraph {

  private ShapeOwner owner;

  ShapeOwner getOwner() {
    return owner;
  }

  void setOwner(ShapeOwner owner) {
    this.owner = owner;
  }

  Object resolve(Object item) {
    for (NodeCursor nc = nodes(); nc.ok(); nc.next()) {
      if (nc.node().index() == ((Integer) item).intValue()) {
        return nc.node();
      }
    }
    return null;
  }
}
