/*
 * Turns a dragged box into a zoom of the viewport instead of a selection. While active it shows
 * the zoom cursor and puts back the cursor it saved when deactivated. The zoom uses the viewport
 * to work out the target scale and center, restores the old view, and then zooms from there.
 */
package app.table;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class AreaZoomTool extends BoxSelectTool {

	/**
	 * Captured on activation and restored on deactivation, so activation has to come first.
	 */
	private Cursor previousCursor;

	private Cursor zoomCursor = Cursor.getDefaultCursor();

	private boolean zoomEnabled = false;

	private static final long SERIAL_KEY = ConstantResolver.resolve(-9171254585238834770L, 4947209875769522727L, null)
			.resolve(230245517436397L);
	public AreaZoomTool() {
		super();
		this.setName("NAVIGATION_AREAZOOM");
	}

	@Override
	protected void selectionBoxAction(final Rectangle selRect, final boolean isShiftDown) {
		// do nothing
	}

	@Override
	public void setActive(final boolean isActive) {
		super.setActive(isActive);

		if (isActive) {
			// The current cursor must be saved before it is replaced, or deactivation could not
			// restore it.
			previousCursor = viewport.getCursor();
			viewport.setCursor(zoomCursor);
		} else {
			viewport.setCursor(previousCursor);
		}
	}

	@Override
	protected void zoomToSelection(final Rectangle2D.Double r, final boolean centerAtCurrentPoint) {
		// Enlarge the box to at least 20 pixels on screen in each direction.
		final double drawingScale = viewport.getScale();
		// define minimum bounding rect to be in real coords
		final double fs = 20.0 / drawingScale;
		// Example: with scale 2, fs is 10 real units, so a box 4 wide moves left by 3 and becomes
		// 10 wide, keeping its center.
		if (r.width < fs) {
			r.x -= (fs - r.width) / 2.0;
			r.width = fs;
		}
		if (r.height < fs) {
			r.y -= (fs - r.height) / 2.0;
			r.height = fs;
		}

		final Point2D originalRealCenterPoint = viewport.getCenter();

		// Let the viewport compute scale and center for the box...
		viewport.setViewRect(r.x, r.y, r.width, r.height);
		// Read back right after setViewRect, because the viewport derives these values from the
		// box.
		final double newScale = viewport.getScale();
		final Point2D newRealCenterPoint = viewport.getCenter();

		// ...then restore the previous view and zoom from there.
		viewport.setScale(drawingScale);
		viewport.setCenter(originalRealCenterPoint.getX(), originalRealCenterPoint.getY());
		zoomAtPoint(newScale, newRealCenterPoint);
	}

	protected void zoomAtPoint(final double newScale, final Point2D currentRealCenter) {
		// The zoomEnabled flag decides whether the zoom is animated.
		zoomAtPointAnimated(newScale, currentRealCenter, isZoomEnabled());
	}

	protected void zoomAtPointAnimated(final double newScale, final Point2D currentRealCenter,
			final boolean animated) {
		viewport.zoomAt(newScale, currentRealCenter, animated);
		viewport.refresh();
	}

	public Cursor getZoomCursor() {
		return zoomCursor;
	}

	public void setZoomCursor(final Cursor zoomCursor) {
		this.zoomCursor = zoomCursor;
	}

	public void setZoomEnabled(final boolean zoomEnabled) {
		this.zoomEnabled = zoomEnabled;
	}

	public boolean isZoomEnabled() {
		return zoomEnabled;
	}
}
