package app.layout;

/**
 *  A layouter that is a layout algorithm of its own.
 **/
public interface LayoutAlgorithm extends Layouter {
}
