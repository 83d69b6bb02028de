/*
 * Computes a vector for one node by a breadth-first walk over its neighbours up to maxDepth. Each
 * node reached adds the difference between its location and the start node's, made unit length and
 * scaled by the ratio of the free gap between the two radii to the path length walked. A decay
 * factor shrinks contributions per level. The sum goes into the caller's MutableVector, which is
 * reset first and returned.
 */
package app.layout.compact;

import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.graph.NodeList;

class DistanceSearch implements VectorSearch {
	/**
	 * Factor applied once per level beyond the first; 0.5 halves each deeper level.
	 */
	private double decay = 0.5;
	/**
	 * 1 uses gap/pathLength, 2 squares it, any other value raises it to that power through
	 * MathUtil.pow.
	 */
	private int mode = 1;
	/**
	 * Deepest level visited; at 0 no neighbour is visited and the reset vector is returned.
	 */
	private int maxDepth = 1;

	public int getMaxDepth() {
		return this.maxDepth;
	}

	public void setMaxDepth(int maxDepth) {
		this.maxDepth = maxDepth;
	}

	public int getMode() {
		return this.mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public double getDecay() {
		return this.decay;
	}

	public void setDecay(double decay) {
		this.decay = decay;
	}

	/**
	 * Creates a new DistanceSearch.
	 */
	public DistanceSearch() {
	}

	public Vector2 search(NodeLayoutData settings, LayoutModel model,
			final MutableVector result) {
		LayoutData nodeLayout = model.getLayoutData();
		// Scratch arrays are indexed by node.index(), so they cover every node in the layout data.
		boolean[] touched = new boolean[nodeLayout.nodeCount()];
		int[] nodeDepth = new int[nodeLayout.nodeCount()];
		double[] distance = new double[nodeLayout.nodeCount()];

		Vector2 defLoc = settings.getLocation();

		MutableVector gW = result;
		GraphNode root = settings.getNode();
		NodeList waves = new NodeList();
		gW.reset();

		touched[root.index()] = true;
		nodeDepth[root.index()] = 0;
		GraphNode n = root;
		MutableVector nW = new SimpleMutableVector();
		while (n != null) {
			int curD = nodeDepth[n.index()];

			// The start node itself (depth 0) adds nothing.
			if (curD != 0) {
				Vector2 nLoc = nodeLayout.getNodeData(n).getLocation();
				nLoc.difference(defLoc, nW);
				double dst = defLoc.distance(nLoc);

				// Overlapping nodes still get a small positive gap of 0.001.
				double gap =
						Math.max(
								dst
										- (settings.getRadius() + nodeLayout
												.getNodeData(n).getRadius()), 0.001);
				// Path length sums edge lengths along the search tree, each at least 0.001, so it
				// is never zero past depth 0.
				double pathLength = distance[n.index()];
				// Near-coincident nodes are not normalised, which avoids dividing by about zero.
				if (dst > 0.001) {
					nW.scale(1.0 / dst);
				}
				double mDst;
				switch (mode) {
					case 1 :
						mDst = gap / pathLength;
					break;
					case 2 :
						mDst = gap * gap / (pathLength * pathLength);
					break;
					default :
						mDst = MathUtil.pow(gap / pathLength, mode);
					break;
				}
				// For example, with decay 0.5 a node at depth 3 is weighted by 0.25.
				nW.scale(mDst * MathUtil.pow(decay, curD - 1));
				gW.add(nW);
			}

			if (curD < maxDepth) {
				for (NodeCursor adj = n.neighbors(); adj.ok(); adj.next()) {
					GraphNode aN = adj.node();
					if (!touched[aN.index()]) {
						touched[aN.index()] = true;
						nodeDepth[aN.index()] = curD + 1;
						distance[aN.index()] =
								distance[n.index()]
										+ Math
												.max(
														nodeLayout
																.getEdgeData(
																		n
																				.getEdgeTo(aN))
																.getLength(),
														0.001);

						waves.addLast(aN);
					}
				}
			}

			// The queue holds the next nodes in breadth-first order; when it is empty the walk
			// ends.
			if (waves.isEmpty()) {
				break;
			}
			n = waves.removeFirst();
		}

		return gW;
	}
}
