package app.layout.partition;

import app.graph.GraphNode;
import app.graph.NodeMap;
import app.graph.Path;
import app.layout.LayoutGraph;

/**
 *  A grid of lanes that a LayoutGraph carries under KEY: columns
 *  (Boundary) and rows (WeightedItem), each laid along its axis, and the
 *  cell (CellId) of each node assigned to one, read as the grid's values.
 **/
public class LayoutGrid extends NodeMap {

    /** The key of the grid, and of its per-node CellId values. */
    public static final Object KEY = "LayoutGrid.KEY";

    private final Path boundaries = new Path();
    private final Path items = new Path();

    /**
     *  Returns the grid the graph carries, or null.
     **/
    public static LayoutGrid of(LayoutGraph graph) {
        return (LayoutGrid) graph.getValues(KEY);
    }

    /**
     *  Adds a column after the others.
     **/
    public Boundary addBoundary(double position, double length) {
        Boundary column = new Boundary(boundaries.size(), position, length);
        boundaries.add(column);
        return column;
    }

    /**
     *  Adds a row after the others.
     **/
    public WeightedItem addItem(double position, double length) {
        WeightedItem row = new WeightedItem(items.size(), position, length);
        items.add(row);
        return row;
    }

    /**
     *  Puts the node in the cell of the column and the row.
     **/
    public void assign(GraphNode node, Boundary column, WeightedItem row) {
        put(node, new CellId(column, row));
    }

    public Path getBoundaries() {
        return boundaries;
    }

    public Path getItems() {
        return items;
    }

    /**
     *  Returns the column at the index, or null past the last one.
     **/
    public Boundary getBoundary(int index) {
        return index < boundaries.size() ? (Boundary) boundaries.get(index) : null;
    }

    /**
     *  Returns the row at the index, or null past the last one.
     **/
    public WeightedItem getItem(int index) {
        return index < items.size() ? (WeightedItem) items.get(index) : null;
    }
}
