package app.table;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * Builds a box from a press, a drag and a release in the view, then hands it on: in view pixels
 * to selectionBoxAction and in world coordinates to zoomToSelection. Both do nothing here.
 */
public class BoxSelectTool extends BaseMouseHandler {

	private Point start;

	public void mousePressed(MouseEvent event) {
		start = event.getPoint();
	}

	public void mouseReleased(MouseEvent event) {
		if (start == null) {
			return;
		}
		Rectangle box = new Rectangle(start);
		box.add(event.getPoint());
		start = null;
		selectionBoxAction(box, event.isShiftDown());
		double scale = viewport.getScale();
		zoomToSelection(new Rectangle2D.Double(viewport.toWorldX(box.x), viewport.toWorldY(box.y),
			box.width / scale, box.height / scale), false);
	}

	protected void selectionBoxAction(Rectangle selRect, boolean isShiftDown) {
	}

	protected void zoomToSelection(Rectangle2D.Double r, boolean centerAtCurrentPoint) {
	}
}
