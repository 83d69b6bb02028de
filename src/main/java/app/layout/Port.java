package app.layout;

import app.geom.LabelPlacement;

/**
 *  A port of a node with its label: the label's placement, the provider
 *  that computes it from a parameter, and the side of the node.
 **/
public class Port implements Element {

    private final LabelPlacement placement;
    private final byte side;
    private LabelProvider provider;
    private Object parameter;

    public Port(LabelPlacement placement, byte side) {
        this.placement = placement;
        this.side = side;
    }

    /**
     *  Creates a node label placed by the provider at the parameter.
     **/
    public Port(LabelPlacement placement, LabelProvider provider, Object parameter) {
        this(placement, (byte) 0);
        this.provider = provider;
        this.parameter = parameter;
    }

    public LabelPlacement getPlacement() {
        return placement;
    }

    /**
     *  Same as getPlacement().
     **/
    public LabelPlacement getLabel() {
        return placement;
    }

    /**
     *  Returns the side: 1 top, 2 bottom, 4 right, 8 left.
     **/
    public byte getSide() {
        return side;
    }

    public LabelProvider getProvider() {
        return provider;
    }

    public Object getParameter() {
        return parameter;
    }

    public void setParameter(Object parameter) {
        this.parameter = parameter;
    }
}
