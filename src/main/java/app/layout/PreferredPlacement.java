package app.layout;

/**
 *  Where an edge label prefers to be, as flags: 8 keeps the label where it
 *  is, 16 or 32 keep it close to its edge.
 **/
public class PreferredPlacement {

    private final byte flags;

    public PreferredPlacement(byte flags) {
        this.flags = flags;
    }

    public byte getFlags() {
        return flags;
    }
}
