package app.layout;

/**
 *  An element of an edge: the port it leaves and the feature it carries.
 **/
public class EdgeElement implements Element {

    private final Port sourcePort;
    private final Feature feature;

    public EdgeElement(Port sourcePort, Feature feature) {
        this.sourcePort = sourcePort;
        this.feature = feature;
    }

    public Port getSourcePort() {
        return sourcePort;
    }

    public Feature getFeature() {
        return feature;
    }
}
