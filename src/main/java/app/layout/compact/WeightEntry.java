/*
 * Holds one node's weight, which WeightTable starts at 1 and setWeight overwrites.
 */
package app.layout.compact;

/**
 * The weight of one node.
 */
class WeightEntry {

  private double weight;

  WeightEntry( double weight ) {
    this.weight = weight;
  }

  double getWeight() {
    return weight;
  }

  void setWeight( double weight ) {
    this.weight = weight;
  }
}
