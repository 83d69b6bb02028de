package app.layout.compact;

import app.graph.GraphNode;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The agents of a layout, each with its spacing, in the order they were added.
 */
class AgentTable implements AgentStates {

  private final Map agents = new LinkedHashMap();
  private final Map spacings = new LinkedHashMap();

  /**
   * Adds the agent with the given spacing radius.
   */
  void add( Agent agent, double spacing ) {
    agents.put( agent.getNode(), agent );
    spacings.put( agent.getNode(), new AgentSpacing( spacing ) );
  }

  public Agent getAgent( GraphNode node ) {
    return (Agent) agents.get( node );
  }

  public AgentSpacing getSpacing( GraphNode node ) {
    return (AgentSpacing) spacings.get( node );
  }

  Collection agents() {
    return agents.values();
  }
}
