package app.table;

import java.awt.RenderingHints;

/**
 * The rendering hint key of the antialiasing level; its values are HintLevels.
 */
final class HintLevelKey extends RenderingHints.Key {

  HintLevelKey() {
    super(0x41414c);
  }

  public boolean isCompatibleValue(Object value) {
    return value instanceof HintLevel;
  }
}
