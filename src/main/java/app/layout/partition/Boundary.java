package app.layout.partition;

/**
 *  A lane of a layout grid: a column, or as a WeightedItem a row. It has a
 *  position and a length along its axis, a minimum length, and insets that
 *  keep its nodes away from its leading and trailing borders.
 **/
public class Boundary {

    private final int index;
    private double position;
    private double length;
    private double minLength;
    private double leadingInset;
    private double trailingInset;

    public Boundary(int index, double position, double length) {
        this.index = index;
        this.position = position;
        this.length = length;
    }

    /**
     *  Returns the lane's place in its grid, counted from 0.
     **/
    public int getIndex() {
        return index;
    }

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getMinLength() {
        return minLength;
    }

    public void setMinLength(double minLength) {
        this.minLength = minLength;
    }

    public double getLeadingInset() {
        return leadingInset;
    }

    public double getTrailingInset() {
        return trailingInset;
    }

    public void setInsets(double leading, double trailing) {
        leadingInset = leading;
        trailingInset = trailing;
    }
}
