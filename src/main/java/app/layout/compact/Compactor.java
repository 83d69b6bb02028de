/*
 * Compacts a drawing whose nodes sit in a grid of lanes. It optionally runs a core layouter,
 * captures the graph state and builds a BoundsSolver with the columns, rows and cells. It then
 * tries to place the lanes on each axis by building a constraint graph and solving it with rank
 * assignment, and stops if that succeeds. Otherwise it either pulls the marked nodes into their
 * allowed bounds and reruns the core layouter, or groups nodes by cell, widens lanes to fit the
 * groups and moves each group to its cell centre. Once the state is captured, every return path
 * calls graphState.restore().
 */
package app.layout.compact;

import java.util.HashMap;

import app.algo.GraphChecks;
import app.algo.RankAssignment;
import app.geom.LabelSize;
import app.geom.Point;
import app.geom.Rectangle2;
import app.graph.Cursor2;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.GraphNode;
import app.graph.LayoutValues;
import app.graph.MeshGraph;
import app.graph.NodeCursor;
import app.graph.NodeMap;
import app.graph.Path;
import app.layout.LayoutGraph;
import app.layout.LayoutUtilities;
import app.layout.partition.Boundary;
import app.layout.partition.LayoutGrid;
import app.layout.partition.LayoutKeys;
import app.layout.partition.WeightedItem;
import app.layout.stage.GraphState;
import app.layout.stage.Layouter;
import app.layout.stage.NestLayouter;
import app.util.DataProviders;
import app.util.MapFactory;

/**
 * Layout routine for compacting a graph drawing.
 */
public class Compactor {
	private static final double EPSILON = 1e-6;
	/**
	 * Holds only static methods, so it is never instantiated.
	 */
	private Compactor() {
	}

	/**
	 * Performs compaction on the given graph.
	 * 
	 * @param graph
	 *            the graph to be compacted
	 * @param compactGroups
	 *            if this parameter is set to true and the graph provides values for
	 *            {@link LayoutKeys#SELECTED_NODES}, the marked nodes are moved into the
	 *            bounds computed for them
	 * @param coreLayouterSpec
	 *            the layout algorithm run before the compaction and, after marked nodes
	 *            were moved, once more; may be null
	 * @param descriptors
	 *            optional node sizes that replace the bounds of the nodes while marked
	 *            nodes are placed
	 */
	public static void layout(final LayoutGraph graph, final boolean compactGroups,
			final Layouter coreLayouterSpec, final LayoutValues descriptors) {
		// A graph without lane descriptors is left untouched, and no state is captured for it.
		if (LayoutGrid.of(graph) == null) {
			return;
		}

		// The core layouter runs first, wrapped in a NestLayouter, so the solver below sees its
		// result.
		if (coreLayouterSpec != null) {
			NestLayouter layouter = new NestLayouter(null, coreLayouterSpec);
			layouter.doLayout(graph);
		}

		GraphState graphState = new GraphState(graph);
		BoundsSolver boundsSolver = new BoundsSolver(graph, graphState);

		// With nothing to solve, the captured state is restored and the method ends.
		if (boundsSolver.isEmpty()) {
			graphState.restore();
			return;
		}

		CompactionContext compactWorker = new CompactionContext(graph, graphState, boundsSolver);
		// First attempt: all nodes, lanes pushed towards the origin, no replacement sizes; if both
		// axes place, nothing else is done.
		if (tryPlace(compactWorker, null, true, false, null)) {
			graphState.restore();
			return;
		}

		LayoutValues pinnedNodes = graph.getDataProvider(LayoutKeys.SELECTED_NODES);
		if (compactGroups && pinnedNodes != null) {
			// Second attempt uses only the marked nodes, does not push towards the origin and
			// passes true as the balanced flag, so each lane is at least its minimum size; rigid
			// means this failed.
			boolean rigid =
					!tryPlace(compactWorker, DataProviders.create(pinnedNodes), false, true,
							null);
			if (rigid) {
				// Retry with a FixedNodeFilter and the replacement sizes; its result is ignored
				// because shiftNodes runs either way.
				tryPlace(compactWorker, new FixedNodeFilter(graphState, pinnedNodes), false,
						true, descriptors);
			}
			// Replacement sizes are used for the containment test only when the lanes proved
			// rigid.
			shiftNodes(compactWorker, pinnedNodes, rigid ? descriptors : null);
			if (coreLayouterSpec == null) {
				graphState.restore();
				return;
			}
			// The core layouter runs again so it can react to the shifted marked nodes.
			NestLayouter layouter = new NestLayouter(null, coreLayouterSpec);
			layouter.doLayout(graph);
			graphState.restore();
			return;
		}

		// Fallback path: one group per grid cell, lanes widened to fit the groups, then each group
		// translated as a block.
		Path groups = groupEdges(compactWorker);
		computeExtents(compactWorker, groups);
		Cursor2 gc = groups.cursor();
		while (gc.ok()) {
			CellGroup group = (CellGroup) gc.current();
			Point target = centerOf(group);
			// The shift is the cell centre minus the group's X and Y; a centre of (50, 30) with
			// the group at (40, 20) moves all its nodes by (10, 10).
			LayoutUtilities.moveNodes(graph, group.getNodes().nodes(),
					target.getX() - group.getX(), target.getY() - group.getY());
			gc.next();
		}

		graphState.restore();
	}

	/**
	 * Grows every lane to at least the largest width (columns) or height (rows) of a group in it,
	 * then lays the lanes end to end from 0. For example, column sizes 20 and 30 give positions 0
	 * and 20.
	 */
	private static void computeExtents(final CompactionContext compactWorker,
			final Path groups) {
		BoundsSolver boundsSolver = compactWorker.getBoundsSolver();

		Boundary[] horLanes = boundsSolver.getColumns();
		Boundary[] vertLanes = boundsSolver.getRows();
		double[] horSizes = new double[horLanes.length];
		double[] vertSizes = new double[vertLanes.length];

		for (int d = 0; d < vertLanes.length; d++) {
			vertSizes[d] = vertLanes[d].getLength();
		}
		for (int d = 0; d < horLanes.length; d++) {
			horSizes[d] = horLanes[d].getLength();
		}

		Cursor2 gc = groups.cursor();
		while (gc.ok()) {
			CellGroup group = (CellGroup) gc.current();
			horSizes[group.getColumnIndex()] = Math.max(horSizes[group.getColumnIndex()],
					group.getWidth());
			vertSizes[group.getRowIndex()] = Math.max(vertSizes[group.getRowIndex()],
					group.getHeight());
			gc.next();
		}

		for (int d = 0; d < horLanes.length; d++) {
			horLanes[d].setLength(horSizes[d]);
			if (d == 0) {
				horLanes[d].setPosition(0.0);
			} else {
				horLanes[d].setPosition(horLanes[d - 1].getPosition()
						+ horSizes[d - 1]);
			}
		}
		for (int d = 0; d < vertSizes.length; d++) {
			vertLanes[d].setLength(vertSizes[d]);
			if (d == 0) {
				vertLanes[0].setPosition(0.0);
			} else {
				vertLanes[d].setPosition(vertLanes[d - 1].getPosition()
						+ vertSizes[d - 1]);
			}
		}
	}

	/**
	 * Centre of the group's cell, taken from the cell's column and row descriptors.
	 */
	private static Point centerOf(final CellGroup group) {
		CellRef groupBounds = group.getCell();
		Boundary hG = groupBounds.getColumn();
		WeightedItem vG = groupBounds.getRow();

		return new Point(hG.getPosition() + hG.getLength() / 2.0, vG.getPosition()
				+ vG.getLength() / 2.0);
	}

	/**
	 * Places columns, then rows, skipping an axis the solver already reports as placed for this
	 * push direction. Both axes are tried even if the first fails, and success needs both;
	 * horizontalOnly is passed through as the balanced flag.
	 */
	private static boolean tryPlace(final CompactionContext compactWorker,
			final LayoutValues pinnedNodes, final boolean pushTowardsOrigin,
			final boolean horizontalOnly, final LayoutValues descriptors) {
		LayoutGraph graph = compactWorker.getGraph();
		BoundsSolver boundsSolver = compactWorker.getBoundsSolver();
		boolean hTry = boundsSolver.isValidY(pushTowardsOrigin);
		if (!hTry) {
			TrafficLaneOrdering horOrder = new ColumnOrdering(compactWorker, descriptors);
			hTry =
					tryPlaceLane(boundsSolver.getColumns(), horOrder, graph,
							pinnedNodes, pushTowardsOrigin, horizontalOnly);
		}
		boolean vTry = boundsSolver.isValidX(pushTowardsOrigin);
		if (!vTry) {
			TrafficLaneOrdering vertOrder = new RowOrdering(compactWorker, descriptors);
			vTry =
					tryPlaceLane(boundsSolver.getRows(), vertOrder, graph, pinnedNodes,
							pushTowardsOrigin, horizontalOnly);
		}
		return hTry && vTry;
	}

	/**
	 * Finds the extent each lane's considered nodes occupy, turns lanes, node extents and insets
	 * into a constraint graph, and on success writes each lane's solved position and size back.
	 */
	private static boolean tryPlaceLane(final Boundary[] lanes,
			final TrafficLaneOrdering layoutOrder, final LayoutGraph graph,
			final LayoutValues pinnedNodes, final boolean pushTowardsOrigin,
			final boolean balanced) {
		double[] minLane = new double[lanes.length];
		double[] maxLane = new double[lanes.length];

		for (int d = 0; d < lanes.length; d++) {
			minLane[d] = Double.MAX_VALUE;
			maxLane[d] = -Double.MAX_VALUE;
		}

		NodeCursor nc = graph.nodes();
		while (nc.ok()) {
			GraphNode node = nc.node();
			// A null pinnedNodes means every node counts; otherwise only nodes whose value is
			// true.
			if (pinnedNodes == null || pinnedNodes.getBool(node)) {
				int lane = layoutOrder.getLaneIndex(node);
				minLane[lane] = Math.min(minLane[lane],
						layoutOrder.getMinimum(node));
				maxLane[lane] = Math.max(maxLane[lane],
						layoutOrder.getMaximum(node));
			}
			nc.next();
		}

		// occupied ranges of consecutive lanes must not overlap
		double cP = -Double.MAX_VALUE;
		for (int d = 0; d < lanes.length; d++) {
			// Double.MAX_VALUE in minLane marks a lane with no considered nodes; such lanes are
			// skipped.
			if (minLane[d] < Double.MAX_VALUE) {
				if (cP > minLane[d]) {
					return false;
				}
				cP = maxLane[d];
			}
		}

		// constraint graph: edge lengths in weights, edge costs in constraints
		MeshGraph net = new MeshGraph();
		EdgeMap weights = MapFactory.createEdgeMap();
		EdgeMap constraints = MapFactory.createEdgeMap();
		// Starts at 1 and grows by each helper length, so the source edges get a cost at least as
		// large as any other edge.
		int totalWeight = 1;

		GraphNode source = net.createNode();
		GraphNode left = net.createNode();
		Edge[] laneEdges = new Edge[lanes.length];
		// Lane nodes form a chain from left: each lane's end node becomes the start of the next
		// lane, so lanes follow each other.
		for (int d = 0; d < lanes.length; d++) {
			Boundary lane = lanes[d];
			GraphNode ch = net.createNode();
			Edge laneEdge = net.createEdge(left, ch);
			laneEdges[d] = laneEdge;

			int laneWidth = (int) Math.ceil(balanced 
					? Math.max(lane.getLength(), lane.getMinLength())
					: lane.getLength());
			// Pushing keeps the lane edge at its width directly; otherwise the width goes on a
			// helper edge from the lane start, and an edge of cost 1 links the lane end to that
			// helper node.
			if (pushTowardsOrigin) {
				weights.setInt(laneEdge, laneWidth);
			} else {
				GraphNode bch = net.createNode();
				Edge baseEdge = net.createEdge(left, bch);
				weights.setInt(baseEdge, laneWidth);
				totalWeight += weights.getInt(baseEdge);
				Edge abEdge = net.createEdge(ch, bch);
				constraints.setInt(abEdge, 1);
			}

			// An occupied lane gets two anchors, bch at the node minimum and ech at the node
			// maximum, both measured from source. Negative coordinates reverse the anchor edge.
			// For example, min 12.4 and max 30.2 give anchor lengths 12 (floor) and 31 (ceil).
			if (minLane[d] < Double.MAX_VALUE) {
				GraphNode bch = net.createNode();
				int lc = (int) Math.floor(Math.abs(minLane[d]));
				weights.setInt(minLane[d] >= 0 ? net.createEdge(source, bch)
						: net.createEdge(bch, source), lc);
				// The lane start must lie before the first node by the leading inset, directly or
				// through a cost-1 helper as above.
				Edge bALaneEdge = net.createEdge(left, bch);
				if (pushTowardsOrigin) {
					weights.setInt(bALaneEdge, (int) Math.ceil(lane.getLeadingInset()));
				} else {
					GraphNode bch2 = net.createNode();
					Edge baseEdge = net.createEdge(left, bch2);
					weights.setInt(baseEdge, (int) Math.ceil(lane.getLeadingInset()));
					totalWeight += weights.getInt(baseEdge);
					Edge abEdge = net.createEdge(bch, bch2);
					constraints.setInt(abEdge, 1);
				}
				GraphNode ech = net.createNode();
				lc = (int) Math.ceil(Math.abs(maxLane[d]));
				weights.setInt(maxLane[d] >= 0 ? net.createEdge(source, ech)
						: net.createEdge(ech, source), lc);
				// The last node must lie before the lane end by the trailing inset.
				bALaneEdge = net.createEdge(ech, ch);
				if (pushTowardsOrigin) {
					weights.setInt(bALaneEdge, (int) Math.ceil(lane.getTrailingInset()));
				} else {
					GraphNode bch2 = net.createNode();
					Edge baseEdge = net.createEdge(ech, bch2);
					weights.setInt(baseEdge, (int) Math.ceil(lane.getTrailingInset()));
					totalWeight += weights.getInt(baseEdge);
					Edge abEdge = net.createEdge(ch, bch2);
					constraints.setInt(abEdge, 1);
				}
			}
			left = ch;
		}

		// A cyclic constraint graph has no valid assignment, so the placement fails.
		if (GraphChecks.hasCycle(net)) {
			return false;
		}

		for (EdgeCursor ec = source.edges(); ec.ok(); ec
				.next()) {
			// Source edges carry the highest cost, so the solver keeps them at their lengths
			// where it can.
			constraints.setInt(ec.edge(),
					totalWeight);
		}

		NodeMap labels = MapFactory.createNodeMap();
		RankAssignment.assignRanks(net, labels, constraints, weights);
		for (EdgeCursor ec = source.edges(); ec.ok(); ec.next()) {
			// Any source edge not kept at its exact length means the nodes would move, so the
			// placement is rejected.
			if (!isBalanced(ec.edge(), labels, weights)) {
				return false;
			}
		}

		// Labels are made relative to the source, which stands for coordinate 0; lane position is
		// its start label and size is end minus start.
		int rX = labels.getInt(source);
		for (int i = 0; i < lanes.length; i++) {
			Boundary lane = lanes[i];

			Edge laneEdge = laneEdges[i];
			int sL = labels.getInt(laneEdge.source()) - rX;
			int eL = labels.getInt(laneEdge.target()) - rX;

			lane.setPosition(sL);
			lane.setLength(eL - sL);
		}

		return true;
	}

	/**
	 * An edge is tight when the label difference across it equals its weight.
	 */
	private static boolean isBalanced(final Edge laneEdge,
			final LayoutValues resultLabel, final LayoutValues weights) {
		return weights.getInt(laneEdge) == resultLabel.getInt(laneEdge.target())
				- resultLabel.getInt(laneEdge.source());
	}

	/**
	 * With a LabelSize for the node, returns a rectangle of that size centred on the node's
	 * current centre; otherwise the node's bounds in the graph.
	 */
	static Rectangle2 boundsOf(final GraphNode node,
			final LayoutGraph graph, final LayoutValues originalSizes) {
		LabelSize s =
				originalSizes == null ? null : (LabelSize) originalSizes
						.get(node);
		if (s == null) {
			return graph.getNodeRect(node);
		} else {
			Point c = graph.getCenter(node);
			return new Rectangle2(c.getX() - s.getWidth() / 2, c.getY()
					- s.getHeight() / 2, s.getWidth(), s.getHeight());
		}
	}

	/**
	 * For each marked node not fixed in the captured state, moves it inside its allowed rectangle,
	 * or the whole graph bounds when it has none. Each axis is clamped on its own.
	 */
	private static void shiftNodes(final CompactionContext compactWorker,
			final LayoutValues pinnedNodes, final LayoutValues originalSizes) {
		LayoutGraph graph = compactWorker.getGraph();
		GraphState startLocs = compactWorker.getGraphState();
		BoundsSolver boundsSolver = compactWorker.getBoundsSolver();
		Rectangle2 globalLocs = boundsSolver.computeBounds();

		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			GraphNode node = nc.node();
			if (!startLocs.isFixed(node)
					&& (pinnedNodes == null || pinnedNodes
							.getBool(node))) {
				Rectangle2 newRect =
						boundsOf(node, graph, originalSizes);

				Rectangle2 currentRect = boundsSolver.computeBox(node);
				if (currentRect == null) {
					currentRect = globalLocs;
				}

				// Per axis, a node larger than the allowed range is centred in it, one starting
				// before the range is aligned to the range start, and one reaching past the end is
				// aligned to the end. With allowed x 0..100 and a node at x 90 of width 20, cx
				// becomes 90, so the node spans 80..100.
				if (currentRect != null && !currentRect.contains(newRect)) {
					double cx = newRect.getWidth() / 2 + newRect.getX();
					if (currentRect.getWidth() < newRect.getWidth()) {
						cx =
								currentRect.getX() + currentRect.getWidth()
										/ 2;
					} else if (currentRect.getX() > newRect.getX()) {
						cx = currentRect.getX() + newRect.getWidth() / 2;
					} else if (currentRect.getX()
							+ currentRect.getWidth() < newRect.getX()
							+ newRect.getWidth()) {
						cx =
								currentRect.getX() + currentRect.getWidth()
										- newRect.getWidth() / 2;
					}
					double cy = newRect.getHeight() / 2 + newRect.getY();
					if (currentRect.getHeight() < newRect.getHeight()) {
						cy =
								currentRect.getY()
										+ currentRect.getHeight() / 2;
					} else if (currentRect.getY() > newRect.getY()) {
						cy = currentRect.getY() + newRect.getHeight() / 2;
					} else if (currentRect.getY()
							+ currentRect.getHeight() < newRect.getY()
							+ newRect.getHeight()) {
						cy =
								currentRect.getY() + currentRect.getHeight()
										- newRect.getHeight() / 2;
					}
					graph.setCenter(node, cx, cy);
				}
			}
		}
	}

	/**
	 * Groups nodes by the CellRef the solver gives them, so lookups rely on CellRef's equals and
	 * hashCode. Groups appear in the Path in the order their first node is met.
	 */
	private static Path groupEdges(final CompactionContext compactWorker) {
		BoundsSolver boundsSolver = compactWorker.getBoundsSolver();
		LayoutGraph graph = compactWorker.getGraph();

		Path result = new Path();
		HashMap boundsToGroups = new HashMap<>();
		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			GraphNode n = nc.node();
			CellRef bnds = boundsSolver.getCell(n);
			CellGroup group =
					(CellGroup) boundsToGroups.get(bnds);
			if (group == null) {
				group = new CellGroup(bnds, graph);
				boundsToGroups.put(bnds, group);
				result.add(group);
			}
			group.add(n);
		}

		return result;
	}
}
