/*
 * A callback that is handed a MeshGraph to act on.
 */
package app.table;

import app.graph.MeshGraph;

/**
 * Visits graphs.
 */
interface Visitor {

  void visit(MeshGraph graph);
}
