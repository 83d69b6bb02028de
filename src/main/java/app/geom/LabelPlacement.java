package app.geom;

/**
 *  An oriented label box: the anchor is the box's lower left corner as seen
 *  along its up direction, which points up the screen, (0, -1).
 **/
public class LabelPlacement {

    private final Point anchor;
    private final LabelSize size;
    private final double upX;
    private final double upY;

    /**
     *  Creates an upright box.
     **/
    public LabelPlacement(Point anchor, LabelSize size) {
        this.anchor = anchor;
        this.size = size;
        this.upX = 0;
        this.upY = -1;
    }

    public double getAnchorX() {
        return anchor.x;
    }

    public double getAnchorY() {
        return anchor.y;
    }

    public double getUpX() {
        return upX;
    }

    public double getUpY() {
        return upY;
    }

    public LabelSize getSize() {
        return size;
    }
}
