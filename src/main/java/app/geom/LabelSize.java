/*
 * Immutable width and height pair, extended by Rectangle2 and returned by LabelPlacement.getSize.
 */
package app.geom;

/**
 *  The width and height of a label.
 **/
public class LabelSize {

    public final double width;
    public final double height;

    public LabelSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
