package app.layout.compact;

import app.layout.partition.Boundary;
import app.layout.partition.CellId;
import app.layout.partition.WeightedItem;

import java.util.Objects;

/**
 * The column and the row of a node's cell; equal when both lanes are the same.
 */
class CellRef {

    private final Boundary column;
    private final WeightedItem row;

    CellRef(CellId cell) {
        this(cell.getBoundary(), cell.getItem());
    }

    CellRef(Boundary column, WeightedItem row) {
        this.column = column;
        this.row = row;
    }

    Boundary getColumn() {
        return column;
    }

    WeightedItem getRow() {
        return row;
    }

    public boolean equals(Object o) {
        return o instanceof CellRef && ((CellRef) o).column == column && ((CellRef) o).row == row;
    }

    public int hashCode() {
        return Objects.hash(column, row);
    }
}
