package app.layout.compact;

/**
 * Changes the weights of a layout's nodes.
 */
interface WeightAdjuster {

  void scaleWeights( LayoutModel model, WeightTable result );
}
