package app.layout;

import app.geom.LabelPlacement;

/**
 *  A placement of a port's label.
 **/
public class Route {

    private final LabelPlacement placement;
    private final Object parameter;
    private final Port port;
    private final boolean fixed;

    public Route(LabelPlacement placement, Object parameter, Port port, boolean fixed) {
        this.placement = placement;
        this.parameter = parameter;
        this.port = port;
        this.fixed = fixed;
    }

    public LabelPlacement getPlacement() {
        return placement;
    }
}
