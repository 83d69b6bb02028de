package app.layout;

import app.geom.LabelPlacement;

/**
 *  An element of an edge: where it is placed, the port it leaves and the
 *  feature it carries.
 **/
public class EdgeElement implements Element {

    private final LabelPlacement placement;
    private final Port sourcePort;
    private final Feature feature;

    public EdgeElement(LabelPlacement placement, Port sourcePort, Feature feature) {
        this.placement = placement;
        this.sourcePort = sourcePort;
        this.feature = feature;
    }

    public LabelPlacement getPlacement() {
        return placement;
    }

    public Port getSourcePort() {
        return sourcePort;
    }

    public Feature getFeature() {
        return feature;
    }
}
