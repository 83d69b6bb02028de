package app.graph;

/**
 *  An event with which a graph is processed.
 **/
public class LayoutEvent {
}
