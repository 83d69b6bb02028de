/*
 * Detaches each visited MeshGraph from one ShapeOwner and, for an OwnedNode whose owner is that
 * same object, clears the owner to null.
 */
package app.table;

import app.graph.MeshGraph;

class OwnerDetachVisitor implements Visitor {

  private final ShapeOwner owner;

  OwnerDetachVisitor(ShapeOwner owner)
  {
    this.owner = owner;
  }

  public void visit(MeshGraph node) {
    node.detach(this.owner);

    if ((node instanceof OwnedNode)) {
      OwnedNode onode = (OwnedNode) node;
      if (onode.getOwner() == this.owner)
        onode.setOwner(null);
    }
  }
}
