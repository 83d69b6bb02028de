/*
 * Stand-in for outside code: the runtime that resolved the hidden constants of the program this
 * code came from. It decodes nothing and holds no real value: a resolved long is derived from the
 * call's own arguments and kept below 2^48.
 */
package app.table;

public final class ConstantResolver {

    private static final long MASK = (1L << 48) - 1;

    private final long seed;

    private ConstantResolver(long seed) {
        this.seed = seed;
    }

    /** Returns a resolver seeded by the two longs. */
    public static ConstantResolver resolve(long first, long second, Object context) {
        return new ConstantResolver(first ^ second);
    }

    /** Same as resolve(first, second, context). */
    public static ConstantResolver lookup(long first, long second, Object context) {
        return resolve(first, second, context);
    }

    /** Returns a long below 2^48 derived from the seed and the value. */
    public long resolve(long value) {
        return (seed ^ value) & MASK;
    }

    /** Same as resolve(value). */
    public long derive(long value) {
        return resolve(value);
    }

    /** Same as resolve(value). */
    public long decode(long value) {
        return resolve(value);
    }
}
