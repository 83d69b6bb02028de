package app.layout.routing;

import java.util.List;

/**
 * Callback invoked for a node together with its channel, the nodes
 * to lay out and a route.
 */
public interface LayoutCallback {

    /**
     * Called for the specified node.
     *
     * @param router  the layout instance.
     * @param node    the node the call is made for.
     * @param channel the channel containing the nodes to be laid out.
     * @param nodes   the nodes to lay out.
     * @param route   the route.
     */
    void apply(Layout router, Node node, Channel channel,
               List nodes, Route route);
}
