package app.layout;

import app.geom.LabelPlacement;
import app.geom.LabelSize;
import app.geom.Point;

/**
 *  Places a node label freely: the parameter is the Point by which the
 *  label's anchor lies off the upper left corner of the node's box.
 **/
public class PortOwner implements LabelProvider {

    public LabelPlacement placeLabel(LabelSize size, NodeBox box, Object parameter) {
        Point offset = (Point) parameter;
        return new LabelPlacement(new Point(box.getX() + offset.x, box.getY() + offset.y), size);
    }

    public Object lookupLabel(LabelPlacement placement, NodeBox box) {
        return new Point(placement.getAnchorX() - box.getX(), placement.getAnchorY() - box.getY());
    }
}
