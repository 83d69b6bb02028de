package app.layout;

import app.geom.LabelPlacement;
import app.geom.LabelSize;
import app.geom.Point;

/**
 *  Places an edge label freely: the parameter is the Point by which the
 *  label's anchor lies off the centre of the source node's box.
 **/
public class PathFeature implements EdgeLabelProvider {

    public Object createParameter(LabelPlacement placement, BendPoints bends, NodeBox sourceBox,
        NodeBox targetBox) {
        return new Point(placement.getAnchorX() - centerX(sourceBox),
            placement.getAnchorY() - centerY(sourceBox));
    }

    public LabelPlacement getPlacement(LabelSize size, BendPoints bends, NodeBox sourceBox,
        NodeBox targetBox, Object parameter) {
        Point offset = (Point) parameter;
        return new LabelPlacement(
            new Point(centerX(sourceBox) + offset.x, centerY(sourceBox) + offset.y), size);
    }

    private static double centerX(NodeBox box) {
        return box.getX() + box.getWidth() / 2;
    }

    private static double centerY(NodeBox box) {
        return box.getY() + box.getHeight() / 2;
    }
}
