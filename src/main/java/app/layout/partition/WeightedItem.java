package app.layout.partition;

/**
 *  A row of a layout grid.
 **/
public class WeightedItem extends Boundary {

    public WeightedItem(int index, double position, double length) {
        super(index, position, length);
    }
}
