/*
 * Multiplies each node's weight entry by one minus its TIGHTNESS value, so tightness 0.25 keeps
 * 75% of the weight.
 */
package app.layout.compact;

import app.graph.GraphNode;
import app.graph.LayoutValues;
import app.graph.NodeCursor;
import app.layout.LayoutGraph;

class EdgeWeightScaler implements WeightAdjuster {

	public void scaleWeights(LayoutModel model,
			WeightTable result) {
		LayoutGraph graph = result.getGraph();
		LayoutValues tightness =
				graph
						.getDataProvider(WeightKeys.TIGHTNESS);
		// Without a TIGHTNESS provider, no weight is changed.
		if (tightness == null) {
			return;
		}

		for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
			GraphNode n = nc.node();
			WeightEntry nE =
					result.getEntry(n);
			nE
					.setWeight((nE.getWeight()) * (1 - tightness.getDouble(n)));
		}
	}
}
