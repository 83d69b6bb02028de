/*
 * Tests how nested nodes encode as DER sequences: each Router or ListNode writes tag 0x30, a
 * length, then its children, and size() must equal the bytes written. Helpers build routers from
 * children, arrays of empty nodes, and a Sink whose stream claims a size but writes nothing. That
 * sink lets long length forms be checked through size() without large buffers. Further tests cover
 * which writer children receive, an exception wrapper, and two classes that fail to load.
 */
package com.jetbrains.layout.nodes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class NodesTest {

    /**
     * Every encode call also checks that node.size() equals the number of bytes written.
     */
    private static byte[] encode(Node node) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new EncodingWriter(bytes).writeElement(node, true, (short) 0, (short) 0, 0);
        assertEquals(bytes.size(), node.size());
        return bytes.toByteArray();
    }

    private static Router router(Sink... children) {
        SinkVector vector = new SinkVector();
        for (Sink child : children) {
            vector.add(child);
        }
        return new Router(0, vector, (byte) 0);
    }

    private static Sink[] empties(int count, boolean lists) {
        Sink[] sinks = new Sink[count];
        for (int i = 0; i < count; i++) {
            sinks[i] = lists ? new ListNode() : new Router();
        }
        return sinks;
    }

    /**
     * Its stream reports the given size and writes nothing, so only size() is meaningful for it.
     */
    private static Sink sized(final int size) {
        return new Sink() {
            public Stream toStream(int a, int b) {
                return new Stream() {
                    int size() {
                        return size;
                    }

                    void write(int n, short n2, int n3, EncodingWriter out, boolean tagged) {
                    }
                };
            }
        };
    }

    @Test
    void encodesSequencesInDerForm() throws IOException {
        // Each empty sequence is 0x30 0, and the outer sequence holds those 4 bytes.
        byte[] pair = {0x30, 4, 0x30, 0, 0x30, 0};
        assertArrayEquals(pair, encode(router(empties(2, false))));
        assertArrayEquals(pair, encode(new ListNode(empties(2, true), false)));
        assertArrayEquals(new byte[] {0x30, 6, 0x30, 4, 0x30, 0, 0x30, 0},
            encode(new ListNode(new Sink[] {router(new ListNode(), new Router())}, true)));

        // 17 empty children take 34 bytes, which still fits a one-byte length, for 2 + 34 = 36 in
        // total. Routers and lists built from either kind of empty node give the same bytes.
        byte[] many = encode(router(empties(17, true)));
        assertEquals(36, many.length);
        assertEquals(34, many[1]);
        byte[] manyLists = encode(new ListNode(empties(17, false), false));
        assertArrayEquals(many, manyLists);

        // 64 children make 128 content bytes, over 127, so the length takes the long form 0x81
        // 128, for 3 + 128 = 131 bytes.
        byte[] longForm = encode(router(empties(64, false)));
        assertArrayEquals(new byte[] {0x30, (byte) 0x81, (byte) 128, 0x30, 0}, java.util.Arrays.copyOf(longForm, 5));
        assertEquals(131, longForm.length);
        // 200 children give 400 = 0x190 content bytes, written as 0x82 1 0x90. The inner 404 =
        // 0x194 bytes are in turn the outer list's content.
        byte[] twoBytes = encode(new ListNode(new Sink[] {router(empties(200, false))}, false));
        assertArrayEquals(new byte[] {0x30, (byte) 0x82, 1, (byte) 0x94, 0x30, (byte) 0x82, 1, (byte) 0x90},
            java.util.Arrays.copyOf(twoBytes, 8));
        // a content of 2^24 bytes or more takes four length bytes after the 0x84
        assertEquals(1 + 4 + 0xFFFFFF, router(sized(0xFFFFFF)).size());
        assertEquals(1 + 5 + (1 << 24), router(sized(1 << 24)).size());
    }

    @Test
    void routersWriteChildrenStrictlyAndListsPlainly() throws IOException {
        List<Class> writers = new ArrayList<>();
        Stream recorder = new Stream() {
            int size() {
                return 0;
            }

            void write(int n, short n2, int n3, EncodingWriter out, boolean tagged) {
                writers.add(out.getClass());
            }
        };
        // The child records the writer class it receives: a router passes StrictEncodingWriter to
        // its children, a list passes the plain EncodingWriter.
        Sink child = (a, b) -> recorder;
        encode(router(child));
        encode(new ListNode(new Sink[] {child}, false));
        assertEquals(List.of(StrictEncodingWriter.class, EncodingWriter.class), writers);
    }

    @Test
    void wrappedStateExceptionKeepsItsMessageAndCause() {
        Throwable cause = new IOException("disk");
        WrappedStateException e = new WrappedStateException("failed", cause);
        assertEquals("failed", e.getMessage());
        assertSame(cause, e.getCause());
    }

    @Test
    void licenceClassesStayClosed() {
        // Loading either class by name must fail in its static initializer, which shows up as
        // ExceptionInInitializerError.
        for (String name : new String[] {"com.jetbrains.ids.ProductIds", "com.jetbrains.crypto.rsa.RsaPrivateKey"}) {
            assertThrows(ExceptionInInitializerError.class, () -> Class.forName(name));
        }
    }
}
