package app.layout.routing;

import app.geom.Rectangle2;

/**
 * A node's box inside the routing area: the area's sides are the bounds, and the channel of a side
 * runs from the box's side out to the area's.
 */
class Bounds {

    private final Rectangle2 box;
    private final Rectangle2 area;

    Bounds(Rectangle2 box, Rectangle2 area) {
        this.box = box;
        this.area = area;
    }

    double northBound() {
        return area.y;
    }

    double southBound() {
        return area.y + area.height;
    }

    double eastBound() {
        return area.x + area.width;
    }

    double westBound() {
        return area.x;
    }

    Channel channelFor(Orientation side) {
        switch (side) {
            case NORTH:
                return new Channel(box.y, box.y, northBound(), false);
            case SOUTH:
                return new Channel(box.y + box.height, box.y + box.height, southBound(), false);
            case EAST:
                return new Channel(box.x + box.width, box.x + box.width, eastBound(), true);
            default:
                return new Channel(box.x, box.x, westBound(), true);
        }
    }
}
