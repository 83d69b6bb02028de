package app.layout.common;

/**
 *  An item with a weight.
 **/
public class WeightedItem {

    private final double weight;

    public WeightedItem(double weight) {
        this.weight = weight;
    }

    public double getWeight() {
        return weight;
    }
}
