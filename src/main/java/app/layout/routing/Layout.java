package app.layout.routing;

import app.layout.Direction;

import java.util.Objects;

/**
 * A step of the router's cost search: the grid node it reaches, the direction it moves in (null
 * for a start), the bundle it runs in, the cost of the path up to it, the step before it, and
 * whether the search has closed it. Steps are equal when node, direction and bundle agree.
 */
class Layout {

    private final Node node;
    private final Direction direction;
    private Bundle bundle;
    private double cost;
    private Layout predecessor;
    private boolean marked;

    Layout(Node node, Direction direction, Bundle bundle, double cost, Layout predecessor) {
        this.node = node;
        this.direction = direction;
        this.bundle = bundle;
        this.cost = cost;
        this.predecessor = predecessor;
    }

    /**
     * Copies the other step.
     */
    Layout(Layout other) {
        this(other.node, other.direction, other.bundle, other.cost, other.predecessor);
    }

    Node getNode() {
        return node;
    }

    Direction getDirection() {
        return direction;
    }

    Bundle getBundle() {
        return bundle;
    }

    void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    double getCost() {
        return cost;
    }

    void setCost(double cost) {
        this.cost = cost;
    }

    Layout getPredecessor() {
        return predecessor;
    }

    void setPredecessor(Layout predecessor) {
        this.predecessor = predecessor;
    }

    boolean isMarked() {
        return marked;
    }

    void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Layout)) {
            return false;
        }
        Layout other = (Layout) o;
        return node == other.node && direction == other.direction
            && (bundle == null ? other.bundle == null : bundle.sameAs(other.bundle));
    }

    public int hashCode() {
        return Objects.hash(node, direction);
    }
}
