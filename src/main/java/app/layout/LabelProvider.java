package app.layout;

import app.geom.LabelPlacement;
import app.geom.LabelSize;

/**
 *  Places the labels of a node.
 **/
public interface LabelProvider {

    /**
     *  Returns the placement of a label of the given size at the parameter.
     **/
    LabelPlacement placeLabel(LabelSize size, NodeBox box, Object parameter);

    /**
     *  Returns the parameter of the given placement.
     **/
    Object lookupLabel(LabelPlacement placement, NodeBox box);
}
