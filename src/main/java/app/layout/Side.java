package app.layout;

/**
 *  The side of a node at which an edge end lies: 1 top, 2 bottom, 4 right,
 *  8 left, 0 none; with a flag that marks the end as fixed.
 **/
public final class Side {

    private final byte side;
    private final boolean flagged;

    private Side(byte side, boolean flagged) {
        this.side = side;
        this.flagged = flagged;
    }

    public static Side of(byte side, boolean flagged) {
        return new Side(side, flagged);
    }

    public byte getSide() {
        return side;
    }

    public boolean isFlagged() {
        return flagged;
    }
}
