package app.layout;

import app.geom.LabelPlacement;

/**
 *  A port of a node: its label and the side of the node it lies on.
 **/
public class Port implements Element {

    private final LabelPlacement label;
    private final byte side;

    public Port(LabelPlacement label, byte side) {
        this.label = label;
        this.side = side;
    }

    public LabelPlacement getLabel() {
        return label;
    }

    /**
     *  Returns the side: 1 top, 2 bottom, 4 right, 8 left.
     **/
    public byte getSide() {
        return side;
    }
}
