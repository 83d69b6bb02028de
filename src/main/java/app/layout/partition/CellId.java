package app.layout.partition;

/**
 *  The cell of a layout grid where a column and a row cross.
 **/
public class CellId {

    private final Boundary column;
    private final WeightedItem row;

    public CellId(Boundary column, WeightedItem row) {
        this.column = column;
        this.row = row;
    }

    /**
     *  Returns the column.
     **/
    public Boundary getBoundary() {
        return column;
    }

    /**
     *  Returns the row.
     **/
    public WeightedItem getItem() {
        return row;
    }
}
