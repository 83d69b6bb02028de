/*
 * Stand-in for outside code: the runtime that resolved the hidden constants of the program this
 * code came from, under another name. It decodes nothing; it hands on to ConstantResolver.
 */
package app.table;

public final class PairKey {

    private PairKey() {
    }

    /** Returns a resolver seeded by the two longs. */
    public static ConstantResolver create(long first, long second, Object context) {
        return ConstantResolver.resolve(first, second, context);
    }
}
