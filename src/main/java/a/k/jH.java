package a.k;

import app.table.NodeRealizer;

/**
 * The updater of a node realizer configuration: it brings a realizer in line with the
 * configuration it was given.
 */
public interface jH {

    void apply(NodeRealizer realizer);
}
