package a.k.b;

/**
 * The label component type of a node realizer configuration.
 */
public interface p {
}
