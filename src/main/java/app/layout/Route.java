package app.layout;

import app.geom.LabelPlacement;

/**
 *  A placement of a port's label.
 **/
public class Route {

    private final LabelPlacement placement;

    /**
     *  Only the placement is kept; the parameter, the port and the fixed
     *  flag are read by nothing here.
     **/
    public Route(LabelPlacement placement, Object parameter, Port port, boolean fixed) {
        this.placement = placement;
    }

    public LabelPlacement getPlacement() {
        return placement;
    }
}
