package app.layout.compact;

import app.graph.GraphNode;

/**
 * The agent and the spacing of each node.
 */
interface AgentStates {

  Agent getAgent( GraphNode node );

  AgentSpacing getSpacing( GraphNode node );
}
