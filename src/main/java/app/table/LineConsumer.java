/*
 * Callback that receives Line2D segments one at a time.
 */
package app.table;

import java.awt.geom.Line2D;

interface LineConsumer
{
  void onLine(Line2D line);
}
