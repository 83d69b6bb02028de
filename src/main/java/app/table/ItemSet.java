package app.table;

import app.graph.Path;

/**
 * Items of a view, such as those picked at a point.
 */
public class ItemSet extends Path {
}
