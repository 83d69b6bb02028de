/*
 * Holds a port's position index and a flipped flag as plain mutable state.
 */
package app.layout;

/**
 *  Position index of a port together with whether the port is flipped.
 **/
public class PortPosition {

    /**
     * Only setIndex rejects negative values; the constructor stores whatever index it is given.
     */
    private int index;
    private boolean flipped;

    /**
     *  Constructor.
     *
     *  @param pos      the position index
     *  @param flipped  whether to flip the port
     **/
    public PortPosition(int pos, boolean flipped) {
        this.index = pos;
        this.flipped = flipped;
    }

    /**
     *  Returns the port position index.
     *
     *  @return the port position index
     **/
    public int getIndex() {
        return index;
    }

    /**
     *  Sets the position index of this PortPosition.
     *
     *  @param pos the position index
     *  @throws IllegalArgumentException  if pos is negative
     **/
    public void setIndex(int pos) {
        // The check runs before assignment, so a rejected call leaves the previous index
        // unchanged.
        if (pos < 0) {
            throw new IllegalArgumentException("Negative position: " + pos);
        }
        this.index = pos;
    }

    /**
     *  Returns whether the port is flipped.
     *
     *  @return whether the port is flipped
     **/
    public boolean isFlipped() {
        return flipped;
    }

    /**
     *  Sets whether the port is flipped.
     **/
    public void setFlipped(boolean flip) {
        this.flipped = flip;
    }

}
