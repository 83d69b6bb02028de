/*
 * Encodes a composite node as an optional tag 48, a length prefix and then each child's encoding
 * in order, and caches the summed child size in cachedSize. size() counts one tag byte, the VarInt
 * size of the content length and the content length from computeSize. write() takes one of two
 * paths. It either writes that length first and streams the children, or it converts and sizes
 * every child into an array, caches and writes the total, and then writes the array. Every value
 * passed to a child comes from the int arguments repacked into a long and XORed with fixed
 * constants, and sometimes with the static key.
 */
package com.jetbrains.layout.nodes;

import app.table.ConstantResolver;

import java.io.IOException;

public class Router extends Node {

    /**
     * Readiness flag read through isReady/isNotReady; the static initializer sets it to true if it
     * is still false.
     */
    private static boolean flag;

    /**
     * Resolved once in the static initializer and XORed into the values derived in unpack, size()
     * and computeSize, so those derived values depend on it.
     */
    private static final long key;

    /**
     * -1 means not yet computed; any value of 0 or more is returned as is by computeSize and
     * steers write toward writing the length up front.
     */
    private int cachedSize;

    public Router() {
        super();
        this.cachedSize = -1;
    }

    public Router(final long n, final SinkVector vector, final byte b) {
        // unpack is called three times with the same inputs and so gives the same long each time;
        // its top 32 bits, bits 16 to 31 and low 16 bits become the three int arguments of the
        // superclass constructor.
        super((int) (unpack(n, b) >>> 32), (int) (unpack(n, b) << 32 >>> 48), vector, (int) (unpack(n, b) << 48 >>> 48));
        this.cachedSize = -1;
    }

    Router(final Sink[] array, final boolean b) {
        super(array, b);
        this.cachedSize = -1;
    }

    // Combines the packed constructor arguments with the class key.
    private static long unpack(final long n, final byte b) {
        // Shifts n left by 8 (dropping its top 8 bits) and puts b's unsigned low byte in the low 8
        // bits; for example b = -1 contributes 0xFF, not a sign-extended -1.
        return (n << 8 | (long) b << 56 >>> 56) ^ Router.key ^ 0x2b37d79f6a84L;
    }

    @Override
    int size() throws IOException {
        final long l = Router.key ^ 0x10f754fe7e06L ^ 0x2e88c15fea5fL;
        // The derived long is split into its top 32 bits, bits 16 to 31 and its low 16 bits as a
        // char, which computeSize repacks in the same layout.
        final int length = this.computeSize((int) (l >>> 32), (int) (l << 32 >>> 48), (char) (int) (l << 48 >>> 48));
        // For example, a content length of 10 with a one-byte length prefix gives 1 + 1 + 10 = 12.
        return 1 + VarInt.sizeOf(length) + length;
    }

    private int computeSize(final int n, final int n2, final char c) throws IOException {
        // Repacks the three arguments, XORs them, and splits the result into two ints that are
        // forwarded to every child's toStream call.
        final long l = ((long) n << 32 | (long) n2 << 48 >>> 32 | (long) c << 48 >>> 48) ^ Router.key ^ 0x419ed75dc7e4L;
        final int n3 = (int) (l >>> 32);
        final int n4 = (int) (l << 32 >>> 32);
        final String[] b = TypeConverters.getMarker();
        // A cached size short-circuits the loop; when getMarker returns null, the cached value
        // (possibly -1) is returned without computing.
        if (b == null || this.cachedSize >= 0) {
            return this.cachedSize;
        }
        int total = 0;
        for (int i = 0; i < this.elements.length; ++i) {
            // n never changes inside the loop, so a negative n returns the cached value (-1 if
            // none) before any child is sized.
            if (n < 0) {
                return this.cachedSize;
            }
            total += this.elements[i].toStream(n3, n4).asHandle().size();
        }
        // Nothing in this class resets the cache, so later calls return this total without
        // visiting the children.
        this.cachedSize = total;
        return this.cachedSize;
    }

    @Override
    void write(final int n, final short n2, final int n3, final EncodingWriter out, final boolean b) throws IOException {
        // the arguments are mixed with fixed masks to derive the values passed on below
        final long l = (long) n << 32 | (long) n2 << 48 >>> 32 | (long) n3 << 48 >>> 48;
        // XOR with 0 leaves l unchanged, so n4, n5 and n6 are n, n2's unsigned low 16 bits and
        // n3's unsigned low 16 bits; for example n2 = -1 gives n5 = 65535, which the (short) cast
        // turns back into -1.
        final long l1 = l ^ 0L;
        final int n4 = (int) (l1 >>> 32);
        final int n5 = (int) (l1 << 32 >>> 48);
        final int n6 = (int) (l1 << 48 >>> 48);
        final long l2 = l ^ 0x3eaed983c216L;
        final int n7 = (int) (l2 >>> 32);
        final int n8 = (int) (l2 << 32 >>> 32);
        final long l3 = l ^ 0x5a0358c9b82aL;
        final int n9 = (int) (l3 >>> 32);
        final int n10 = (int) (l3 << 32 >>> 48);
        final int n11 = (int) (l3 << 48 >>> 48);
        final String[] b2 = TypeConverters.getMarker();
        // Only the outer tag is optional; children are always written with true, so each one emits
        // its own tag.
        if (b) {
            out.writeTag(48);
        }
        // Children are written through the strict writer, while the length prefix goes through
        // out.
        final StrictEncodingWriter strict = out.strict();
        final int length = this.elements.length;
        boolean direct = true;
        int start = 0;
        int offset = 0;
        // With no marker, writing starts at cachedSize; with a cached size, or a negative n2 and
        // more than 16 children, the length is written up front; otherwise the buffered path runs.
        if (b2 == null) {
            start = this.cachedSize;
        } else if (this.cachedSize >= 0 || (n2 < 0 && length > 16)) {
            out.writeLength(this.computeSize(n9, n10, (char) n11));
        } else {
            direct = false;
            // The buffered total starts at the child count when n2 is non-negative, and at 0
            // otherwise.
            offset = n2 >= 0 ? length : 0;
        }
        if (direct) {
            for (int i = start; i < length; ) {
                this.elements[i].toStream(n7, n8).asHandle().write(n4, (short) n5, n6, strict, true);
                ++i;
                if (b2 == null) {
                    if (n > 0) {
                        return;
                    }
                    // never leaves while n2 is positive
                    while (n2 > 0) {
                    }
                    break;
                }
            }
            if (b2 != null) {
                return;
            }
        }
        // Each child is converted once and kept in the array, so the sizes summed here belong to
        // the same objects that are written below.
        int total = offset;
        final Stream[] array = new Stream[length];
        int from = 0;
        for (int j = 0; ; ) {
            if (j >= length) {
                // The total is cached and written as the length before any buffered child is
                // written.
                this.cachedSize = total;
                out.writeLength(total);
                break;
            }
            array[j] = this.elements[j].toStream(n7, n8).asHandle();
            final int next = total + array[j].size();
            if (n2 >= 0) {
                from = next;
                break;
            }
            total = next;
            ++j;
            if (b2 == null) {
                break;
            }
        }
        int k = from;
        do {
            if (k >= length) {
                break;
            }
            array[k].write(n4, (short) n5, n6, strict, true);
            ++k;
        } while (b2 != null);
    }

    @Override
    Stream asHandle() {
        // Returns the node itself, so a parent that calls asHandle sizes and writes this node
        // through its own size() and write().
        return this;
    }

    @Override
    Stream asRoot() {
        return this;
    }

    public static void setReady(final boolean flag) {
        Router.flag = flag;
    }

    public static boolean isReady() {
        return Router.flag;
    }

    public static boolean isNotReady() {
        return !isReady();
    }

    static {
        // Runs once at class load: the key must be resolved before any size or write call uses it.
        key = ConstantResolver.resolve(4200473251431148431L, 2411360120611054730L, null).derive(214339348883252L);
        if (isNotReady()) {
            setReady(true);
        }
    }
}
