package app.layout.routing;

/**
 * The priority of a routing item; higher goes first.
 */
class Rank {

    private final int priority;

    Rank(int priority) {
        this.priority = priority;
    }

    int getPriority() {
        return priority;
    }
}
