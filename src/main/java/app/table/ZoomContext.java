package app.table;

/**
 * Something that shows graphs at a zoom, such as a GraphView.
 */
public interface ZoomContext {
}
