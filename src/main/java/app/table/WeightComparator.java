/*
 * Orders Flags objects by their weights through NumberCompare.compare; any other argument type
 * fails the cast with ClassCastException.
 */
package app.table;

import app.util.NumberCompare;
import java.util.Comparator;

class WeightComparator implements Comparator {

  private final RouteOwner owner;

  WeightComparator(RouteOwner owner)
  {
    this.owner = owner;
  }

  public int compare(Object first, Object second)
  {
    Flags f1 = (Flags) first;
    Flags f2 = (Flags) second;
    return NumberCompare.compare(f1.getWeight(), f2.getWeight());
  }
}
