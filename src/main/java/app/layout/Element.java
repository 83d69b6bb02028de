package app.layout;

import app.geom.LabelPlacement;

/**
 *  An element of a layout request: a node label (Port), an edge label or an edge element.
 **/
public interface Element {

    /**
     *  Returns the element's current placement.
     **/
    LabelPlacement getPlacement();
}
