package app.graph;

import java.util.HashMap;

/**
 *  Values stored per edge.
 **/
public class EdgeMap extends HashMap implements LayoutValues {
}
