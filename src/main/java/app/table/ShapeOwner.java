package app.table;

/**
 * Something that owns the shapes of graphs, such as a view.
 */
interface ShapeOwner {
}
