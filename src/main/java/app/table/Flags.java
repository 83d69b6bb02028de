package app.table;

import app.graph.Path;

/**
 * A row of items that its OwnedNode resolves, with a weight that orders rows. The static abort flag switches the
 * view helpers to an alternate control flow; it is never set, so always false.
 */
class Flags {

  static boolean abort;

  private final OwnedNode ownedNode;
  private final Path items;
  private final int weight;

  Flags(OwnedNode ownedNode, Path items, int weight) {
    this.ownedNode = ownedNode;
    this.items = items;
    this.weight = weight;
  }

  int getWeight() {
    return weight;
  }

  OwnedNode getOwnedNode() {
    return ownedNode;
  }

  Path getItems() {
    return items;
  }
}
