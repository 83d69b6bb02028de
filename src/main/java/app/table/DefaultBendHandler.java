package app.table;

/**
 * The default bend handler of a route configuration.
 */
public class DefaultBendHandler implements BendHandler {
}
