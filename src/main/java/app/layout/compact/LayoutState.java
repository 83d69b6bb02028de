package app.layout.compact;

/**
 * The state of a running force layout: its agents.
 */
class LayoutState {

  private final AgentTable agents;

  LayoutState( AgentTable agents ) {
    this.agents = agents;
  }

  AgentTable getAgents() {
    return agents;
  }
}
