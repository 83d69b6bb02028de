/*
 * Tracks a signed antialiasing level stored as a rendering hint inside each Graphics2D. A positive
 * level turns shape and text antialiasing on, and zero or below turns them off. Levels from -8 to
 * 7 reuse cached HintLevel objects, while others are created on demand. Shared static scratch
 * values and a ThreadLocal are also exposed.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/** Static helper class that raises or lowers the antialiasing level
 *  of a graphics context. It also holds several static scratch fields
 *  and gives access to a shared ThreadLocal object.
 */
public final class AntialiasHints {

  /** Scratch array for two-element tuples of floats */
  public static float[] scratchFloat2 = new float[2];
  /** Scratch array of six floats */
  public static float[] scratchFloat6 = new float[6];
  /** Scratch array for two-element tuples of doubles */
  public static double[] scratchDouble2 = new double[2];
  /** Scratch memory for storing points */
  public static Point2D scratchPoint = new Point2D.Double();
  /** Scratch memory for storing affine transformation matrices */
  public static AffineTransform scratchTransform = new AffineTransform();
  /** Small epsilon value */
  public static final double EPSILON = 1.0E-06D;

  /**
   * Key under which each graphics context stores its current HintLevel.
   */
  private static final RenderingHints.Key ANTIALIAS_HINT_KEY = new HintLevelKey();

  private static final int HINT_LEVEL_OFFSET = 8;

  /**
   * Slot i holds level i - HINT_LEVEL_OFFSET, so the array covers -8 through 7.
   */
  private static final HintLevel[] HINT_LEVELS = new HintLevel[16];

  static {
    for (int i = 0; i < HINT_LEVELS.length; i++) {
      HINT_LEVELS[i] = new HintLevel(i - HINT_LEVEL_OFFSET);
    }
  }

  private AntialiasHints()   
  {
  }

  /** Increases the current antialiasing level by one; once the level is positive,
   *  antialiasing and text antialiasing are turned on.
   * @param gfx graphics that will be modified
   */
  public static void increaseAntialiasing(Graphics2D gfx)
  {
    boolean b = Flags.abort;
    HintLevel level = (HintLevel) gfx.getRenderingHint(ANTIALIAS_HINT_KEY);
    l1:
    {
      // A context without the hint starts at slot 9, level 1, so the first increase turns
      // antialiasing on; when Flags.abort is false the labeled break skips straight to that check.
      if (level == null)
      {
        level = HINT_LEVELS[9];
        gfx.setRenderingHint(ANTIALIAS_HINT_KEY, level);
        if (!b) {
          break l1;
        }
      }
      int index = level.value + HINT_LEVEL_OFFSET;
      index++;
      l2:
      {
        // Past slot 15, for example from level 7, a new HintLevel(8) is made instead of indexing
        // the cache.
        if ((index > -1) && (index < HINT_LEVELS.length))
        {
          level = HINT_LEVELS[(level.value + HINT_LEVEL_OFFSET + 1)];
          if (!b) {
            break l2;
          }
        }
        level = new HintLevel(level.value + 1);
      }
      gfx.setRenderingHint(ANTIALIAS_HINT_KEY, level);
    }
    if (level.value > 0) {
      gfx.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      gfx.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }
  }

  /** Decreases the current antialiasing level by one; once the level is no longer positive,
   *  antialiasing and text antialiasing are turned off.
   * @param gfx graphics that will be modified
   */
  public static void decreaseAntialiasing(Graphics2D gfx)
  {
    boolean b = Flags.abort;
    HintLevel level = (HintLevel) gfx.getRenderingHint(ANTIALIAS_HINT_KEY);
    l1:
    {
      // A context without the hint starts at slot 7, level -1, so the first decrease turns
      // antialiasing off.
      if (level == null)
      {
        level = HINT_LEVELS[(HINT_LEVEL_OFFSET - 1)];
        gfx.setRenderingHint(ANTIALIAS_HINT_KEY, level);
        if (!b) {
          break l1;
        }
      }
      int i = level.value + HINT_LEVEL_OFFSET;
      i--;
      l2:
      {
        // Below slot 0, for example from level -8, a new HintLevel(-9) is made.
        if ((i > -1) && (i < HINT_LEVELS.length))
        {
          level = HINT_LEVELS[(level.value + HINT_LEVEL_OFFSET - 1)];
          if (!b) {
            break l2;
          }
        }
        level = new HintLevel(level.value - 1);
      }
      gfx.setRenderingHint(ANTIALIAS_HINT_KEY, level);
    }
    if (level.value <= 0) {
      gfx.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
      gfx.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }
  }

  /** Returns shared ThreadLocal object.
   * @return ThreadLocal object
   */
  public static ThreadLocal getThreadLocal()
  {
    return ThreadStorage.local;
  }
}
