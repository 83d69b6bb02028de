package a.k;

/**
 * A component type of a node realizer configuration.
 */
public interface ko {
}
