package app.layout;

import app.geom.LabelPlacement;
import app.geom.LabelSize;

/**
 *  Places the labels of an edge.
 **/
public interface EdgeLabelProvider {

    /**
     *  Returns the parameter of the given placement.
     **/
    Object createParameter(LabelPlacement placement, BendPoints bends, NodeBox sourceBox,
        NodeBox targetBox);

    /**
     *  Returns the placement of a label of the given size at the parameter.
     **/
    LabelPlacement getPlacement(LabelSize size, BendPoints bends, NodeBox sourceBox,
        NodeBox targetBox, Object parameter);
}
