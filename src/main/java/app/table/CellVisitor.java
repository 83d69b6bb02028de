package app.table;

/**
 * Visits the items of a row.
 */
interface CellVisitor {

  void visitForward(Object item);

  void visitBackward(Object item);
}
