/*
 * Tests small routing helpers: the signed weights, text form and order of EdgeOrderGraph, channel
 * creation in ChannelSetup, turn values in Rotation, the angle, face, priority and weight
 * comparators, and the state printout of VertexNode.
 */
package app.layout.routing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.geom.LineSegment;
import app.geom.Point;
import app.geom.Rectangle2;
import app.graph.EdgeMap;
import app.graph.GraphNode;
import app.graph.MeshGraph;
import app.layout.Direction;
import app.layout.Port;
import app.layout.Spec;
import app.layout.common.WeightedItem;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class RoutingHelpersTest {

    /**
     * Builds a MeshGraph of count unconnected edges, each between two fresh nodes.
     */
    private static MeshGraph edges(int count) {
        MeshGraph graph = new MeshGraph();
        for (int i = 0; i < count; i++) {
            graph.createEdge(graph.createNode(), graph.createNode());
        }
        return graph;
    }

    /**
     * Wraps the edge at the given cursor position in a HalfEdge; the loop walks every edge, so a
     * later match would overwrite an earlier one.
     */
    private static HalfEdge half(MeshGraph graph, int edge, Direction direction) {
        final int[] index = {0};
        app.graph.Edge found = null;
        for (app.graph.EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            if (index[0]++ == edge) {
                found = ec.edge();
            }
        }
        return new HalfEdge(found, direction, null, null, null);
    }

    /**
     * Reads the int weight on the edge from vertex from to vertex to; Integer.MIN_VALUE marks a
     * missing edge, since 0 and negative weights are valid results.
     */
    private static int weight(EdgeOrderGraph order, int from, int to) {
        GraphNode v = (GraphNode) order.vertices.get(from);
        for (app.graph.EdgeCursor ec = v.outEdges(); ec.ok(); ec.next()) {
            if (ec.edge().target() == order.vertices.get(to)) {
                return order.weights.getInt(ec.edge());
            }
        }
        return Integer.MIN_VALUE;
    }

    @Test
    void edgeOrderGraphKeepsSignedBlockWeightsAndOrdersByTheHeavierSide() {
        MeshGraph four = edges(4);
        EdgeOrderGraph order = new EdgeOrderGraph(new OrderBuilder(), four);
        // Four edges give two half-edge vertices each.
        assertEquals(8, order.getHalfEdgeCount());
        // Pairing half-edges of edges 1 and 3 with weight 2 records −2 on the edges from 7 to 1
        // and from 5 to 3.
        order.addPairedEdges(half(four, 1, Direction.SOUTH), half(four, 3, Direction.NORTH), 2);
        assertEquals(-2, weight(order, 7, 1));
        assertEquals(-2, weight(order, 5, 3));
        order.addEdgeWeight(2, 5, 3);
        // addEdgeWeight(2,5,3) shows up as −3 on the edge from 5 to 2, and adding 3 the other way
        // brings it to 0, while the edge itself stays.
        assertEquals(-3, weight(order, 5, 2));
        order.addEdgeWeight(5, 2, 3);
        assertEquals(0, weight(order, 5, 2));
        // Vertices print as #index followed by signed two-digit weights and their targets, with an
        // empty line after the first four.
        assertEquals("Edge Order Graph:\n#0\n#1\n#2\n#3\n\n#4\n#5-02 (#3)  +00 (#2)  \n#6\n#7-02 (#1)  \n",
            order.toString());

        EdgeOrderGraph conflict = new EdgeOrderGraph(new OrderBuilder(), edges(2));
        // 0→1 (3), 1→2 (2) and 2→0 (5) form a cycle, while 3 and 1 carry equal weights both ways.
        conflict.addEdgeWeight(0, 1, 3);
        conflict.addEdgeWeight(1, 2, 2);
        conflict.addEdgeWeight(2, 0, 5);
        conflict.addEdgeWeight(3, 1, 2);
        conflict.addEdgeWeight(1, 3, 2);
        // The order keeps 2 before 0 and 0 before 1, the two heavier links, and gives up the
        // lightest link 1→2; 3 comes last.
        assertArrayEquals(new int[] {2, 0, 1, 3}, conflict.buildOrder());

        MeshGraph renumbered = edges(3);
        // The first edge is removed and a new one added before the order graph is built.
        renumbered.removeEdge(half(renumbered, 0, null).getEdge());
        renumbered.createEdge(renumbered.createNode(), renumbered.createNode());
        EdgeOrderGraph after = new EdgeOrderGraph(new OrderBuilder(), renumbered);
        after.addPairedEdges(half(renumbered, 1, Direction.SOUTH), half(renumbered, 2, Direction.SOUTH), 2);
        // Only the paired half-edges at 4 and 5 swap; all others keep their index order.
        assertArrayEquals(new int[] {0, 1, 2, 3, 5, 4}, after.buildOrder());
    }

    @Test
    void channelSetupBuildsAChannelPerSide() {
        Rectangle2 box = new Rectangle2(10, 10, 20, 20);
        // The 20×20 box at (10,10) lies inside the 100×100 area, so its bottom and right borders
        // are at 30.
        Factory factory = new Factory(new Bounds(box, new Rectangle2(0, 0, 100, 100)));
        Resolver resolver = new Resolver(box);
        // Spec value 255 yields four channels, north, south, east and west in that order.
        ChannelSetup all = new ChannelSetup(factory, new Spec(new Port(null, (byte) 1), 255, false), resolver);
        assertArrayEquals(new Direction[] {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST},
            all.directions);
        // The south channel starts at the box's bottom 30 and is bounded by the area's bottom 100;
        // the west channel is bounded by the area's left 0.
        assertEquals(30, all.channels[1].start);
        assertEquals(100, all.channels[1].bound);
        assertEquals(0, all.channels[3].bound);

        // With value 8 and the flag set, a single channel along x is built, facing east from the
        // box's right border 30.
        ChannelSetup ordered = new ChannelSetup(factory, new Spec(new Port(null, (byte) 4), 8, true), resolver);
        assertEquals(1, ordered.channels.length);
        assertEquals(30, ordered.channels[0].start);
        assertEquals(0, ordered.channels[0].bound);
        assertTrue(ordered.channels[0].alongX);
        assertEquals(Direction.EAST, ordered.directions[0]);
        // With value 3 the single channel slot stays null.
        assertEquals(null, new ChannelSetup(factory, new Spec(new Port(null, (byte) 1), 3, false), resolver).channels[0]);
    }

    @Test
    void rotationReadsTheTurnsOfTheNeighbours() {
        Rotation rotation = new Rotation(null, new HalfEdge(null, Direction.WEST, null, null, null),
            new HalfEdge(null, Direction.EAST, null, null, null));
        // With no first neighbour the first turn reads 0, and WEST followed by EAST gives −1 for
        // the second.
        assertEquals(-1, rotation.getSecond());
        assertEquals(0, rotation.getFirst());
        rotation = new Rotation(new HalfEdge(null, Direction.EAST, null, null, null),
            new HalfEdge(null, Direction.SOUTH, null, null, null), null);
        assertEquals(0, rotation.getSecond());
        // EAST followed by SOUTH gives 1 for the first turn, and with no third neighbour the
        // second reads 0.
        assertEquals(1, rotation.getFirst());
    }

    @Test
    void comparatorsOrderByAngleFacePriorityAndWeight() {
        // steep rises at 45° and has a face with value 2; flat is horizontal and starts at a node
        // whose position is 1.
        HalfEdge steep = new HalfEdge(null, null, new Face(2), null, new LineSegment(new Point(0, 0), new Point(1, 1)));
        Node origin = new Node(0, 0);
        origin.position = 1;
        HalfEdge flat = new HalfEdge(null, null, null, origin, new LineSegment(new Point(0, 0), new Point(1, 0)));
        FaceOrderComparator faces = new FaceOrderComparator();
        // steep sorts after flat by angle.
        assertEquals(1, new AngleComparator(faces).compare(steep, flat));
        assertEquals(1, faces.compare(steep, flat));
        origin.position = 2;
        // Raising the origin's position to 2 makes the face comparator treat the two as equal.
        assertEquals(0, faces.compare(steep, flat));

        EdgeMap ranks = new EdgeMap();
        ranks.put("low", new Rank(3));
        ranks.put("high", new Rank(7));
        PriorityComparator priorities = new PriorityComparator(ranks, new RankingStage());
        // Rank 3 sorts after rank 7, and equal keys compare as 0.
        assertEquals(1, priorities.compare("low", "high"));
        assertEquals(0, priorities.compare("low", "low"));

        WeightComparator weights = new WeightComparator(new Context());
        // The heavier item sorts after the lighter one, and a NaN weight compares as equal.
        assertEquals(1, weights.compare(new WeightedItem(0.3), new WeightedItem(0.1)));
        assertEquals(0, weights.compare(new WeightedItem(Double.NaN), new WeightedItem(0.1)));
    }

    @Test
    void vertexNodePrintsItsState() {
        Node a = new Node(0, 0);
        a.id = "a";
        Node b = new Node(0, 0);
        b.id = "b";
        Node c = new Node(0, 0);
        c.id = "c";
        VertexNode vertex = new VertexNode(a, true, new ArrayList(), new ArrayList());
        vertex.neighbors.add(b);
        vertex.neighbors.add(c);
        // Standard output is swapped for a buffer and put back in the finally block, so a failing
        // printout cannot leave later tests writing into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            vertex.printState();
            vertex.clearLists();
            vertex.printState();
        } finally {
            System.setOut(out);
        }
        // The first line lists both neighbours and zero candidates; after clearLists only the id
        // and leaf flag remain, each line ending with the platform separator.
        assertEquals("Id: a, Leaf: true, Neighbors(2): b, c, Neighbor candidates(0): " + System.lineSeparator()
            + "Id: a, Leaf: true" + System.lineSeparator(), printed.toString());
    }
}
