package app.layout.routing;

/**
 * The context in which WeightComparator orders weighted items.
 */
class Context {
}
