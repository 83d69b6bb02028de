/*
 * Scratch record that ties a Node to its in and out edge lists, its neighbour and candidate lists,
 * a leaf flag and a visited mark, with a debug printer.
 */
package app.layout.routing;

import java.util.ArrayList;

/*
 A temporary node class holding a node together with its edge and neighbor lists
 */
class VertexNode {
    boolean leaf;
    boolean visited;

    //  list of in edges
    ArrayList inEdges;

    //  list of out edges
    ArrayList outEdges;

    //  list of neighbor nodes
    ArrayList neighbors;

    //  list of neighbor candidates
    ArrayList neighborCandidates;

    //  the node this entry stands for
    Node node;

    /**
     * The edge lists are the caller's own ArrayList instances, not copies, so changes made through
     * either side are shared; the neighbour lists always start empty.
     */
    VertexNode(Node node, boolean leaf, ArrayList inEdges, ArrayList outEdges) {
        this.inEdges = inEdges;
        this.outEdges = outEdges;
        this.node = node;
        neighbors = new ArrayList();
        neighborCandidates = new ArrayList();
        this.leaf = leaf;
        visited = false;
    }

    /**
     * Drops all four lists. Afterwards printState leaves out the neighbour sections, and any other
     * reader of these fields gets null.
     */
    void clearLists() {
        inEdges = null;
        outEdges = null;
        neighbors = null;
        neighborCandidates = null;
    }

    /**
     * Prints one line to standard output, such as "Id: a, Leaf: true, Neighbors(2): b, c, Neighbor
     * candidates(0): ". Entries in both neighbour lists must be Node instances.
     */
    void printState() {
        boolean f = Utils.flag;
        StringBuffer buf = new StringBuffer();

        if (node != null) {
            buf.append("Id: ");
            buf.append(node.getId());
            buf.append(", ");
        }
        buf.append("Leaf: ");
        buf.append(leaf);
        if (neighbors != null) {
            buf.append(", Neighbors(");
            buf.append(neighbors.size());
            buf.append("): ");
            for (int i = 0; i < neighbors.size(); i++) {
                buf.append(((Node) neighbors.get(i)).getId());
                if (i < neighbors.size() - 1) {
                    buf.append(", ");
                }
                if (f) break;
            }
        }

        if (neighborCandidates != null) {
            buf.append(", Neighbor candidates(");
            buf.append(neighborCandidates.size());
            buf.append("): ");
            for (int i = 0; i < neighborCandidates.size(); i++) {
                buf.append(((Node) neighborCandidates.get(i)).getId());
                if (f) return;
                if (i < neighborCandidates.size() - 1) {
                    buf.append(", ");
                }
                if (f) break;
            }
        }

        System.out.println(buf.toString());
    }
}
