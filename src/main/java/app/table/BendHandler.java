package app.table;

/**
 * A part of a route configuration (RouterSettings).
 */
public interface BendHandler {
}
