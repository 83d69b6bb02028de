package app.layout.compact;

/**
 * One step of a force layout.
 */
interface LayoutStep {

  void apply( LayoutState layout, AgentStates states );
}
