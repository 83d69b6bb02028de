package app.layout.routing;

import app.geom.Point;
import app.geom.Rectangle2;
import app.layout.Spec;

/**
 * Locates a spec's port on a node's box: the middle of the side its placement names (1 top,
 * 2 bottom, 4 right, 8 left), or of the opposite side; the box's centre for any other side.
 */
class Resolver {

    private final Rectangle2 box;

    Resolver(Rectangle2 box) {
        this.box = box;
    }

    Point locate(Spec spec, boolean opposite) {
        int side = spec.getPlacement().getSide();
        if (opposite) {
            side = side == 1 ? 2 : side == 2 ? 1 : side == 4 ? 8 : side == 8 ? 4 : side;
        }
        double cx = box.x + box.width / 2;
        double cy = box.y + box.height / 2;
        switch (side) {
            case 1:
                return new Point(cx, box.y);
            case 2:
                return new Point(cx, box.y + box.height);
            case 4:
                return new Point(box.x + box.width, cy);
            case 8:
                return new Point(box.x, cy);
            default:
                return new Point(cx, cy);
        }
    }
}
