package app.graph;

import java.util.ArrayList;

/**
 *  A list of items.
 **/
public class Path extends ArrayList {
}
