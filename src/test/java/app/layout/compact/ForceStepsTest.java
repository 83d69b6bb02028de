/*
 * Tests the force and step helpers of the compact layout on hand-placed agents: collision pushes
 * through DirectForce, SplitForce and DelegatedForce, group spacing from SpacingAdjuster,
 * PoseTracker history, LinearRamp, DistanceSearch and EdgeWeightScaler. Agents are zero-size nodes
 * added to a shared AgentTable with 100, and each applier writes into a fresh acceleration vector
 * read back by the test.
 */
package app.layout.compact;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.graph.GraphNode;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.layout.LayoutGraph;
import app.layout.stage.GraphState;
import org.junit.jupiter.api.Test;

class ForceStepsTest {

    private final LayoutGraph graph = new LayoutGraph();
    /**
     * Not final because several tests start over with a new table part-way through.
     */
    private AgentTable agents = new AgentTable();

    private Agent agent(double x, double y, double radius) {
        Agent agent = new Agent(graph.createNode(x, y, 0, 0), x, y, 0, radius);
        agents.add(agent, 100);
        return agent;
    }

    /**
     * Expected size of one push: 100 over the gap between the bodies, floored at 0.001 so touching
     * or overlapping bodies give a huge push instead of a negative one or a division by zero,
     * times a multiplier.
     */
    private static double push(double distance, double size, double mult) {
        return 100 / Math.max(distance - size, 0.001) * mult;
    }

    private BasicVec apply(ForceApplier applier, Agent agent) {
        BasicVec accel = new BasicVec();
        applier.applyLayout(agent, new LayoutState(agents), accel);
        return accel;
    }

    private static CollisionForce force(double limit) {
        // Strength 100 matches the 100 in push; limit caps each single push.
        return new CollisionForce(100, limit, null);
    }

    @Test
    void directForcePushesFromTheParentsNodesAndEveryOtherCell() {
        Agent a = agent(0, 0, 1);
        agent(100, 0, 1);
        BasicVec accel = apply(new DirectForce(force(1000)), a);
        // Two pushes in minus x, one with gap 100 − 2 (both radii) and one with gap 100 − 16;
        // nothing in y since both agents sit on the x axis.
        assertEquals(-push(100, 2, 1) - push(100, 16, 1), accel.getX(), 1e-9);
        assertEquals(0, accel.getY(), 1e-9);

        // touching bodies: each push is capped at the limit
        agents = new AgentTable();
        a = agent(0, 0, 1);
        agent(3, 0, 5);
        // Distance 3 against radii 6 floors the gap at 0.001, so both pushes hit the cap 1.5,
        // giving −3.
        assertEquals(-3, apply(new DirectForce(force(1.5)), a).getX(), 1e-9);

        // coincident centres push nothing
        agents = new AgentTable();
        a = agent(0, 0, 1);
        agent(0, 0, 1);
        assertEquals(0, apply(new DirectForce(force(1000)), a).length(), 1e-9);

        // an inactive agent pushes nothing and leaves the cells of the others as they are
        agents = new AgentTable();
        a = agent(0, 0, 5);
        agent(10, 0, 5);
        agent(1000, 0, 5).inactive = true;
        // The agent at distance 10 with radii 10 floors both pushes, each capped at 50; exactly
        // −100 shows the inactive agent far out adds nothing.
        assertEquals(-100, apply(new DirectForce(force(50)), a).getX(), 1e-9);
    }

    @Test
    void splitForcePushesFromParentsOfTheRowAndBlocksOfTheColumn() {
        Agent a = agent(0, 0, 1);
        agent(100, 0, 1);
        agent(0, 100, 1);
        agent(100, 100, 1);
        // Four agents on a 100×100 square; the diagonal agent contributes through √2/2 on each
        // axis.
        BasicVec accel = apply(new SplitForce(force(1000)), a);
        double diagonal = Math.sqrt(2) / 2;
        double pairs = push(100, 2, 1) + push(100 * Math.sqrt(2), 2, 1) * diagonal;
        double row = push(50 * Math.sqrt(2), 16, 4) * diagonal;
        assertEquals(-pairs - row, accel.getX(), 1e-9);
        // y also takes one extra push with gap 100 − 16 that x does not.
        assertEquals(-pairs - row - push(100, 16, 1), accel.getY(), 1e-9);
    }

    @Test
    void delegatedForceUsesTheDelegate() {
        Agent a = agent(0, 0, 1);
        agent(100, 0, 1);
        CollisionForce delegate = force(1000);
        delegate.policy = new DirectForce(delegate);
        CollisionForce owner = new CollisionForce(1, 1, delegate);
        // The owner's own strength and limit of 1 play no part: the result matches the delegate
        // applied directly.
        assertEquals(apply(new DirectForce(delegate), a).getX(),
            apply(new DelegatedForce(owner), a).getX(), 1e-9);
    }

    @Test
    void spacingMovesTowardsHalfTheAnchorsExtentAboveAFloor() {
        GraphNode wide = graph.createNode();
        GraphNode narrow = graph.createNode();
        GraphNode pinned = graph.createNode();
        NodeMap parents = new NodeMap();
        // wide holds agents at x 0 and 300 with radius 10; narrow and pinned hold one agent each.
        parents.put(agent(0, 0, 10).getNode(), wide);
        parents.put(agent(300, 0, 10).getNode(), wide);
        parents.put(agent(0, 500, 10).getNode(), narrow);
        parents.put(agent(0, 900, 10).getNode(), pinned);
        graph.setValues(GraphState.PARENT_KEY, parents);
        for (GraphNode group : new GraphNode[] {wide, narrow, pinned}) {
            // Each group gets its own agent so the table keeps a spacing for it, starting at 100.
            agents.add(new Agent(group, 0, 0, 0, 1), 100);
        }
        agents.getAgent(pinned).pinned = true;
        NodeList nodes = new NodeList();
        nodes.add(wide);
        nodes.add(narrow);
        nodes.add(pinned);
        new SpacingAdjuster(new CompactLayout(new GraphState(graph), nodes))
            .apply(new LayoutState(agents), agents);
        // The new radius is 40% of the old 100 plus 60% of the target: wide's agents span
        // −10..310, half of 320 is 160; narrow's lone agent spans only 20, so the floor 50 is
        // used; pinned keeps 100.
        assertEquals(0.4 * 100 + 0.6 * 160, agents.getSpacing(wide).getRadius(), 1e-9);
        assertEquals(0.4 * 100 + 0.6 * 50, agents.getSpacing(narrow).getRadius(), 1e-9);
        assertEquals(100, agents.getSpacing(pinned).getRadius(), 1e-9);
    }

    @Test
    void poseTrackerKeepsTheLastTwoPositionsAndCosines() {
        PoseTracker tracker = new PoseTracker();
        tracker.update(new BasicVec(1, 0, 0));
        tracker.update(new BasicVec(1, 1, 0));
        // The cosine between (1,0) and (1,1) is √0.5; getAngle stays 0 while there is no earlier
        // cosine.
        assertEquals(Math.sqrt(0.5), tracker.getCos(), 1e-9);
        assertEquals(0, tracker.getAngle(), 1e-9);
        tracker.update(new BasicVec(2, 2, 0));
        assertEquals(1, tracker.getCos(), 1e-9);
        // After (2,2) the cosine between (1,1) and (2,2) is 1 and getAngle returns the previous
        // cosine √0.5; only the last two positions are kept.
        assertEquals(Math.sqrt(0.5), tracker.getAngle(), 1e-9);
        assertEquals(1, tracker.getPrevious().getX(), 1e-9);
        assertEquals(2, tracker.getCurrent().getY(), 1e-9);
    }

    @Test
    void linearRampStartsAtHalf() {
        LinearRamp ramp = new LinearRamp();
        // Inputs up to 0.5 map to 0 and the rest rise linearly to 1 at 1, so 0.75 maps to 0.5.
        assertEquals(0, ramp.map(0.3));
        assertEquals(0, ramp.map(0.5));
        assertEquals(0.5, ramp.map(0.75), 1e-9);
        assertEquals(1, ramp.map(1), 1e-9);
    }

    @Test
    void distanceSearchSumsScaledDirectionsToTheDepthLimitWithDecay() {
        GraphNode root = graph.createNode(0, 0, 0, 0);
        GraphNode near = graph.createNode(10, 0, 0, 0);
        GraphNode far = graph.createNode(10, 10, 0, 0);
        graph.createEdge(root, near);
        graph.createEdge(far, near);
        LayoutData data = new LayoutData(graph);
        LayoutModel model = new LayoutModel(data);
        DistanceSearch search = new DistanceSearch();
        // At the default depth only the edge to near counts, giving the unit direction (1,0); the
        // (5,5) already in the vector does not show in the result.
        Vector2 v = search.search(data.getNodeData(root), model, new SimpleMutableVector(5, 5));
        assertEquals(1, v.getX(), 1e-9);
        assertEquals(0, v.getY(), 1e-9);
        search.setMaxDepth(2);
        v = search.search(data.getNodeData(root), model, new SimpleMutableVector());
        // At depth 2, far, reached through near, adds a quarter: (0.25,0.25) on top of (1,0).
        assertEquals(1.25, v.getX(), 1e-9);
        assertEquals(0.25, v.getY(), 1e-9);
        search.setMode(2);
        v = search.search(data.getNodeData(root), model, new SimpleMutableVector());
        // Mode 2 adds a quarter of the unit diagonal instead, 0.25 × √2/2 = 0.125√2 in x.
        assertEquals(1 + 0.125 * Math.sqrt(2), v.getX(), 1e-9);
        search.setMaxDepth(0);
        // Depth 0 finds nothing and returns zero even from a start of (5,5).
        assertEquals(0, search.search(data.getNodeData(root), model, new SimpleMutableVector(5, 5)).getX());
    }

    @Test
    void tightnessScalesWeights() {
        GraphNode tight = graph.createNode();
        GraphNode loose = graph.createNode();
        WeightTable table = new WeightTable(graph);
        table.getEntry(tight).setWeight(2);
        // Without a TIGHTNESS map the weight 2 stays as it is.
        new EdgeWeightScaler().scaleWeights(null, table);
        assertEquals(2, table.getEntry(tight).getWeight(), 1e-9);
        NodeMap tightness = new NodeMap();
        tightness.put(tight, 0.25);
        graph.setValues(WeightKeys.TIGHTNESS, tightness);
        new EdgeWeightScaler().scaleWeights(null, table);
        // Tightness 0.25 lowers the weight 2 to 1.5, that is 2 × 0.75; loose has no tightness
        // entry and keeps the default 1.
        assertEquals(1.5, table.getEntry(tight).getWeight(), 1e-9);
        assertEquals(1, table.getEntry(loose).getWeight(), 1e-9);
    }
}
