/*
 * Tests Compactor.layout on a LayoutGrid with two columns and one row stored under LayoutGrid.KEY:
 * fitting lanes around their nodes, shifting marked nodes into cells, widening lanes and centring
 * nodes, and leaving graphs without columns untouched. The wrapped layouter only counts its runs,
 * so coreRuns shows how often Compactor ran the core.
 */
package app.layout.compact;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.geom.Rectangle2;
import app.graph.GraphNode;
import app.graph.NodeMap;
import app.layout.LayoutGraph;
import app.layout.partition.Boundary;
import app.layout.partition.LayoutGrid;
import app.layout.partition.LayoutKeys;
import app.layout.partition.WeightedItem;
import app.layout.stage.NestLayouter;
import org.junit.jupiter.api.Test;

class CompactorTest {

    private final LayoutGraph graph = new LayoutGraph();
    private final LayoutGrid grid = new LayoutGrid();
    /**
     * Left starts at 0 and right at 50, each 50 long; the row covers 0..100.
     */
    private final Boundary left = grid.addBoundary(0, 50);
    private final Boundary right = grid.addBoundary(50, 50);
    private final WeightedItem row = grid.addItem(0, 100);
    private int coreRuns;
    private final NestLayouter core = new NestLayouter(null, new app.layout.Layouter() {
        public boolean canLayout(LayoutGraph g) {
            return true;
        }

        public void doLayout(LayoutGraph g) {
            coreRuns++;
        }
    });

    /**
     * Creates a 20×20 node at (x,10) and assigns it to the given column and the single row.
     */
    private GraphNode node(double x, Boundary column) {
        GraphNode node = graph.createNode(x, 10, 20, 20);
        grid.assign(node, column, row);
        return node;
    }

    private static void assertLane(double position, double length, Boundary lane) {
        assertEquals(position, lane.getPosition(), 1e-9);
        assertEquals(length, lane.getLength(), 1e-9);
    }

    private void assertAt(double x, double y, GraphNode node) {
        Rectangle2 r = graph.getNodeRect(node);
        assertEquals(x, r.x, 1e-9);
        assertEquals(y, r.y, 1e-9);
    }

    @Test
    void leavesAGraphWithoutGridOrWithoutColumnsAlone() {
        GraphNode n = graph.createNode(100, 10, 20, 20);
        // No grid is stored yet, so the node stays put and the core never runs.
        Compactor.layout(graph, true, core, null);
        assertAt(100, 10, n);
        assertEquals(0, coreRuns);
        // A grid with a row but no column also leaves every node where it was.
        LayoutGrid rowsOnly = new LayoutGrid();
        rowsOnly.addItem(0, 100);
        graph.setValues(LayoutGrid.KEY, rowsOnly);
        GraphNode m = graph.createNode(-50, 200, 20, 20);
        Compactor.layout(graph, false, core, null);
        assertAt(100, 10, n);
        assertAt(-50, 200, m);
    }

    @Test
    void placesTheLanesAroundTheirNodes() {
        graph.setValues(LayoutGrid.KEY, grid);
        GraphNode a = node(10, left);
        GraphNode b = node(200, right);
        // Insets of 5 and 8 on the right lane; the trailing 8 shows in the lane length below.
        right.setInsets(5, 8);
        Compactor.layout(graph, false, core, null);
        assertEquals(1, coreRuns);
        // Left moves to a's x 10 and keeps its 50; right starts where left ends, at 60, and
        // reaches 228, b's right edge 220 plus the inset 8, so its length is 168.
        assertLane(10, 50, left);
        assertLane(60, 168, right);
        assertLane(0, 100, row);
        assertAt(10, 10, a);
        assertAt(200, 10, b);
    }

    @Test
    void shiftsMarkedNodesIntoTheirCellsWhenTheLanesCannotBePlaced() {
        graph.setValues(LayoutGrid.KEY, grid);
        // a lies right of b although its column lies left, so the lanes cannot follow the nodes.
        GraphNode a = node(100, left);
        GraphNode b = node(10, right);
        NodeMap marked = new NodeMap();
        marked.put(a, true);
        marked.put(b, true);
        graph.setValues(LayoutKeys.SELECTED_NODES, marked);
        Compactor.layout(graph, true, core, null);
        // Each marked node ends flush with its cell: a with the left lane's end (50 − 20 = 30) and
        // b with the right lane's start 50; the core runs twice.
        assertAt(30, 10, a);
        assertAt(50, 10, b);
        assertEquals(2, coreRuns);
    }

    @Test
    void otherwiseWidensTheLanesAndCentresEachCellsNodes() {
        graph.setValues(LayoutGrid.KEY, grid);
        // The left lane is now shorter than its 20-wide node.
        left.setLength(10);
        GraphNode a = node(100, left);
        GraphNode b = node(10, right);
        Compactor.layout(graph, false, null, null);
        // Left widens to 20 to hold a and right follows at 20; each node is centred in its cell,
        // so y = 50 − 10 = 40 and b's x = 45 − 10 = 35.
        assertLane(0, 20, left);
        assertLane(20, 50, right);
        assertAt(0, 40, a);
        assertAt(35, 40, b);
    }

    @Test
    void rejectsAnOverlapOfTheFirstLaneWithTheNext() {
        graph.setValues(LayoutGrid.KEY, grid);
        left.setLength(20);
        right.setPosition(20);
        right.setLength(20);
        // a is 30 wide and b lies inside a's span, so the nodes of the two lanes overlap.
        GraphNode a = graph.createNode(-40, 10, 30, 20);
        grid.assign(a, left, row);
        GraphNode b = graph.createNode(-30, 10, 10, 20);
        grid.assign(b, right, row);
        Compactor.layout(graph, false, null, null);
        // Left grows to 30 for a, right moves to 30 with its length 20, and b is centred at 30 +
        // 10 − 5 = 35.
        assertLane(0, 30, left);
        assertLane(30, 20, right);
        assertAt(0, 40, a);
        assertAt(35, 40, b);
    }

    @Test
    void keepsTheLanesOnNodesAtNegativeCoordinates() {
        graph.setValues(LayoutGrid.KEY, grid);
        right.setLength(10);
        // The right lane is 10, shorter than its node.
        node(-100, left);
        GraphNode b = node(-30, right);
        Compactor.layout(graph, true, core, null);
        // Left starts at the node at −100 and runs to the right lane at −30, giving length 70;
        // right widens to 20 for b, which stays at −30.
        assertLane(-100, 70, left);
        assertLane(-30, 20, right);
        assertAt(-30, 10, b);
    }
}
