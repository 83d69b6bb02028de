package app.layout.compact;

/**
 * Computes a vector for a node from the nodes around it.
 */
interface VectorSearch {

  Vector2 search( NodeLayoutData settings, LayoutModel model, MutableVector result );
}
