/*
 * Encodes a list node like a tagged composite: an optional tag 48, a length prefix and then each
 * child, with the summed child size cached in cachedSize. size() adds one tag byte and the VarInt
 * size of the length to the content length from computeSize. computeSize sums each child's
 * root-stream size. write() either writes the length first and streams the children through a
 * plain writer, or buffers and sizes all children before writing the total and then the children.
 * At its end write() stores a marker through TypeConverters.setMarker. The value it stores depends
 * on the path taken and on n2.
 */
package com.jetbrains.layout.nodes;

import app.table.ConstantResolver;

import java.io.IOException;

public class ListNode extends Node {

    /**
     * Readiness flag; the static initializer sets it to true if it is still false.
     */
    private static boolean flag;

    /**
     * Resolved once at class load and XORed into the arguments derived for computeSize.
     */
    private static final long key;

    /**
     * -1 means not yet computed; a value of 0 or more is returned directly and makes write emit
     * the length up front.
     */
    private int cachedSize;

    public ListNode() {
        super();
        this.cachedSize = -1;
    }

    ListNode(final Sink[] array, final boolean b) {
        super(array, b);
        this.cachedSize = -1;
    }

    @Override
    int size() throws IOException {
        final long l = ListNode.key ^ 0x3c986a87a14L ^ 0x2a08e3b3b086L;
        // The derived long is split into its top 32 bits and two 16-bit chars, which computeSize
        // repacks in the same layout.
        final int length = this.computeSize((int) (l >>> 32), (char) (int) (l << 32 >>> 48), (char) (int) (l << 48 >>> 48));
        return 1 + VarInt.sizeOf(length) + length;
    }

    private int computeSize(final int n, final char c, final char c2) throws IOException {
        final long l = ((long) n << 32 | (long) c << 48 >>> 32 | (long) c2 << 48 >>> 48) ^ ListNode.key ^ 0x562027e7992fL;
        final int n2 = (int) (l >>> 32);
        final int n3 = (int) (l << 32 >>> 32);
        final String[] b = TypeConverters.getMarker();
        // With no marker, or a size already cached, the cached value (possibly -1) is returned
        // without visiting the children.
        if (b == null || this.cachedSize >= 0) {
            return this.cachedSize;
        }
        int total = 0;
        for (int i = 0; i < this.elements.length; ++i) {
            // Unlike Router, zero also stops the count; since n is fixed, a non-positive n returns
            // before any child is sized.
            if (n <= 0) {
                return this.cachedSize;
            }
            total += this.elements[i].toStream(n2, n3).asRoot().size();
        }
        // Nothing in this class clears the cache, so later size calls reuse this total.
        this.cachedSize = total;
        return this.cachedSize;
    }

    @Override
    void write(final int n, final short n2, final int n3, final EncodingWriter out, final boolean b) throws IOException {
        // the arguments are mixed with fixed masks to derive the values passed on below
        final long l = (long) n << 32 | (long) n2 << 48 >>> 32 | (long) n3 << 48 >>> 48;
        // n4 and n5 are the toStream arguments used for every child on both write paths.
        final long l1 = l ^ 0x3eaed983c216L;
        final int n4 = (int) (l1 >>> 32);
        final int n5 = (int) (l1 << 32 >>> 32);
        final long l2 = l ^ 0x5e837a25e2f3L;
        final int n6 = (int) (l2 >>> 32);
        final int n7 = (int) (l2 << 32 >>> 48);
        final int n8 = (int) (l2 << 48 >>> 48);
        final long l3 = l ^ 0x46b36d53eacaL;
        // This split differs from the others: n9 is bits 48 to 63, n10 bits 32 to 47 and n11 the
        // low 32 bits, passed to writeElement as short, short and int.
        final int n9 = (int) (l3 >>> 48);
        final int n10 = (int) (l3 << 16 >>> 48);
        final int n11 = (int) (l3 << 32 >>> 32);
        final String[] b2 = TypeConverters.getMarker();
        if (b) {
            out.writeTag(48);
        }
        final EncodingWriter plain = out.plain();
        final int length = this.elements.length;
        boolean direct = true;
        int start = 0;
        int offset = 0;
        // No marker: start at cachedSize. A cached size, or a non-negative n with more than 16
        // children: write the length now. Otherwise buffer, starting the total at the child count
        // when n is negative.
        if (b2 == null) {
            start = this.cachedSize;
        } else if (this.cachedSize >= 0 || (n >= 0 && length > 16)) {
            out.writeLength(this.computeSize(n6, (char) n7, (char) n8));
        } else {
            direct = false;
            offset = n < 0 ? length : 0;
        }
        String[] marker;
        encode: {
            boolean buffered = !direct;
            if (direct) {
                int i = start;
                while (true) {
                    if (i >= length) {
                        // Reaching the end of the children falls into the buffered block only when
                        // there is no marker.
                        buffered = b2 == null;
                        break;
                    }
                    plain.writeElement(this.elements[i].toStream(n4, n5), true, (short) n9, (short) n10, n11);
                    ++i;
                    // A positive n2 leaves after the first child, skips the buffered block and
                    // carries b2 forward as the marker.
                    if (n2 > 0) {
                        marker = b2;
                        break encode;
                    }
                    if (b2 == null) {
                        break;
                    }
                }
            }
            if (buffered) {
                int total = offset;
                final Stream[] array = new Stream[length];
                int from = 0;
                for (int j = 0; ; ) {
                    if (j >= length) {
                        // The buffered total is cached and written as the length before the stored
                        // children are written.
                        this.cachedSize = total;
                        out.writeLength(total);
                        break;
                    }
                    array[j] = this.elements[j].toStream(n4, n5).asRoot();
                    final int next = total + array[j].size();
                    // A non-positive n ends sizing after the first child, and writing then starts
                    // from that running total used as an index.
                    if (n <= 0) {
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
                    plain.writeElement(array[k], true, (short) n9, (short) n10, n11);
                    ++k;
                } while (b2 != null);
            }
            // After the normal path, the marker comes from u() on p rather than from b2.
            marker = com.intellij.ide.a.p.u();
        }
        // A negative n2 either returns without storing anything (null marker) or stores a new
        // three-element array of nulls.
        if (n2 < 0) {
            if (marker == null) {
                return;
            }
            marker = new String[3];
        }
        TypeConverters.setMarker(marker);
    }

    @Override
    Stream asRoot() {
        // Returns the node itself, so parents calling asRoot size and write it directly.
        return this;
    }

    public static void setReady(final boolean flag) {
        ListNode.flag = flag;
    }

    public static boolean isReady() {
        return ListNode.flag;
    }

    public static boolean isNotReady() {
        return !isReady();
    }

    static {
        // Resolves the key at class load, before any size or write call can use it.
        key = ConstantResolver.resolve(-2671566603294446789L, -8548150843071838006L, null).derive(268244163839481L);
        if (!isReady()) {
            setReady(true);
        }
    }
}
