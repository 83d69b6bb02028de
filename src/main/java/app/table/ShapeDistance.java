/*
 * Computes Euclidean distances between axis-aligned rectangles, label placements, segments and
 * points, returning 0 whenever the shapes touch or overlap. A label whose direction is a unit axis
 * vector is turned into a rectangle and handled by the rectangle routines. Any other label is
 * handled as the polygon from LabelPlacement.corners. Every polygon path reduces to
 * distanceSegmentPoint, through segment-to-segment or segment-to-point minimums over edges.
 */
package app.table;

import app.geom.LabelPlacement;
import app.geom.Point;
import app.geom.Rectangle2;
import app.geom.Segment;

class ShapeDistance {
	private ShapeDistance() {
	}

	/**
	 * True for exactly the four unit axis directions; toAxisRectangle returns a non-null rectangle
	 * for the same four cases.
	 */
	private static boolean isQuarterTurn(final LabelPlacement label) {
		return (label.getUpX() == 0 && label.getUpY() == -1)
				|| (label.getUpX() == 0 && label.getUpY() == 1)
				|| (label.getUpX() == -1 && label.getUpY() == 0)
				|| (label.getUpX() == 1 && label.getUpY() == 0);
	}

	// Axis-aligned bounds of a label whose direction is a unit axis vector; null otherwise.
	private static Rectangle2 toAxisRectangle(final LabelPlacement label) {
		// Which side of the anchor point the box extends to depends on the direction, and the
		// label's width and height swap for horizontal directions.
		if ((label.getUpX() == 0 && label.getUpY() == -1))
			return new Rectangle2(label.getAnchorX(), label.getAnchorY() - label.getHeight(), label.getWidth(), label.getHeight());
		else if ((label.getUpX() == 0 && label.getUpY() == 1))
			return new Rectangle2(label.getAnchorX() - label.getWidth(), label.getAnchorY(), label.getWidth(),
					label.getHeight());
		else if ((label.getUpX() == 1 && label.getUpY() == 0))
			return new Rectangle2(label.getAnchorX(), label.getAnchorY(), label.getHeight(), label.getWidth());
		else if ((label.getUpX() == -1 && label.getUpY() == 0))
			return new Rectangle2(label.getAnchorX() - label.getHeight(), label.getAnchorY() - label.getWidth(),
					label.getHeight(), label.getWidth());
		return null;
	}

	/**
	 * Containment is tested only for labels that are not axis-aligned, with a 0.001 tolerance. It
	 * is needed because edge-to-edge distances alone would be positive for a rectangle lying
	 * wholly inside the label.
	 */
	static double distanceRectShape(final Rectangle2 rect, final LabelPlacement label) {
		if (ShapeDistance.isQuarterTurn(label)) {
			return ShapeDistance.distanceRectRect(rect, ShapeDistance.toAxisRectangle(label));
		} else if (LabelPlacement.containsApprox(label, rect, 0.001)) {
			return 0;
		} else {
			final Point[] corners = LabelPlacement.corners(label);
			return ShapeDistance.distanceRectPolygon(rect, corners);
		}
	}

	/**
	 * Combines the per-axis gaps; for example r1=(0,0,2,2) and r2=(5,6,1,1) give an x gap of 3 and
	 * a y gap of 4, so sqrt(9+16)=5.
	 */
	static double distanceRectRect(final Rectangle2 r1, final Rectangle2 r2) {
		if (r1.intersects(r2))
			return 0;
		else {
			final double dy = ShapeDistance.axisGap(r1, r2, false);
			final double dx = ShapeDistance.axisGap(r1, r2, true);
			return Math.sqrt(dy * dy + dx * dx);
		}
	}

	/**
	 * Passing true compares the x extents and false the y extents.
	 */
	private static double axisGap(final Rectangle2 r1, final Rectangle2 r2, final boolean isVertical) {
		final double a1 = isVertical ? r1.getX() : r1.getY();
		final double a2 = isVertical ? r1.getX() + r1.getWidth() : r1.getY() + r1.getHeight();
		final double b1 = isVertical ? r2.getX() : r2.getY();
		final double b2 = isVertical ? r2.getX() + r2.getWidth() : r2.getY() + r2.getHeight();
		return ShapeDistance.intervalGap(a1, a2, b1, b2);
	}

	/**
	 * The result is signed (negative when b lies before a), which does not matter because callers
	 * square it; touching or overlapping intervals give 0.
	 */
	private static double intervalGap(final double a1, final double a2, final double b1, final double b2) {
		if (b2 < a1)
			return b2 - a1;
		else if (a2 < b1)
			return b1 - a2;
		else
			return 0;
	}

	/**
	 * For segments that do not cross, the closest pair always involves an endpoint of one segment,
	 * so four endpoint-to-segment distances cover every case.
	 */
	static double distanceSegmentSegment(final Segment s1, final Segment s2) {
		if (Segment.intersection(s1, s2) != null)
			return 0;
		return Math.min(Math.min(Math.min(ShapeDistance.distanceSegmentPoint(s1, s2.getStart()),
				ShapeDistance.distanceSegmentPoint(s1, s2.getEnd())),
				ShapeDistance.distanceSegmentPoint(s2, s1.getStart())), ShapeDistance.distanceSegmentPoint(s2,
						s1.getEnd()));
	}

	/**
	 * Only edges are compared, so shapes that contain each other must be caught before this is
	 * called; an empty corner array yields Double.MAX_VALUE.
	 */
	private static double distanceRectPolygon(final Rectangle2 rect, final Point[] quad) {
		final Point r1 = new Point(rect.getX(), rect.getY());
		final Point r2 = new Point(r1.x, r1.y + rect.getHeight());
		final Point r3 = new Point(r2.x + rect.getWidth(), r2.y);
		final Point r4 = new Point(r3.x, r1.y);
		final Segment[] rs = { new Segment(r1, r2), new Segment(r4, r3), new Segment(r1, r4), new Segment(r2, r3) };
		double minDistance = Double.MAX_VALUE;
		for (int i = 0; i < quad.length; i++) {
			// The modulo wraps the last corner back to the first so the polygon is closed.
			final Segment q = new Segment(quad[i], quad[(i + 1) % quad.length]);
			for (int ri = 0; ri < rs.length; ri++)
				minDistance = Math.min(minDistance, ShapeDistance.distanceSegmentSegment(q, rs[ri]));
		}
		return minDistance;
	}

	/**
	 * Follows the same three-way dispatch as distanceRectShape, but for a single point.
	 */
	static double distanceShapePoint(final LabelPlacement label, final Point pt) {
		if (ShapeDistance.isQuarterTurn(label))
			return ShapeDistance.distanceRectPoint(ShapeDistance.toAxisRectangle(label), pt);
		else if (LabelPlacement.containsApprox(label, pt, 0.001))
			return 0;
		else {
			final Point[] corner = LabelPlacement.corners(label);
			double minDistance = Double.MAX_VALUE;
			for (int i = 0; i < corner.length; i++) {
				final Segment s = new Segment(corner[i], corner[(i + 1) % corner.length]);
				final double newDistance = ShapeDistance.distanceSegmentPoint(s, pt);
				minDistance = Math.min(minDistance, newDistance);
			}
			return minDistance;
		}
	}

	/**
	 * A point inside or on the rectangle gives 0; otherwise the nearest of its four edges is used.
	 */
	private static double distanceRectPoint(final Rectangle2 rect, final Point pt) {
		if (rect.contains(pt))
			return 0;
		else {
			final Point r1 = new Point(rect.getX(), rect.getY());
			final Point r2 = new Point(r1.x, r1.y + rect.getHeight());
			final Point r3 = new Point(r2.x + rect.getWidth(), r2.y);
			final Point r4 = new Point(r3.x, r1.y);
			double minDistance = Double.MAX_VALUE;
			minDistance = Math.min(minDistance, ShapeDistance.distanceSegmentPoint(new Segment(r1, r2), pt));
			minDistance = Math.min(minDistance, ShapeDistance.distanceSegmentPoint(new Segment(r4, r3), pt));
			minDistance = Math.min(minDistance, ShapeDistance.distanceSegmentPoint(new Segment(r1, r4), pt));
			minDistance = Math.min(minDistance, ShapeDistance.distanceSegmentPoint(new Segment(r2, r3), pt));
			return minDistance;
		}
	}

	// Squared distance to the point minus the squared projection onto the segment, clamped at the ends.
	static double distanceSegmentPoint(final Segment s, final Point p) {
		final double x1 = s.getStart().x;
		final double x2 = s.getEnd().x;
		final double y1 = s.getStart().y;
		final double y2 = s.getEnd().y;
		final double px = p.getX();
		final double py = p.getY();
		final double dx = x2 - x1;
		final double dy = y2 - y1;
		double x = px - x1;
		double y = py - y1;
		double dot = x * dx + y * dy;
		double len_sq;
		double param = 0;
		// A non-positive dot means the point projects before the start, so x,y stay the vector
		// from the start and param stays 0.
		if (dot > 0) {
			// Reverses the vector so it now runs from the point to the end; a non-positive dot
			// here means the point lies past the end.
			x = dx - x;
			y = dy - y;
			dot = x * dx + y * dy;
			if (dot <= 0)
				param = 0;
			else {
				len_sq = dx * dx + dy * dy;
				// Example: segment (0,0)-(4,0) and point (2,3) give dot 8, the reversed vector
				// (2,-3), dot 8, len_sq 16 and param 4, so 4+9-4=9 and the result is 3.
				param = dot * dot / len_sq;
			}
		}
		len_sq = x * x + y * y - param;
		// Rounding can push the difference slightly below zero, so it is clamped before the square
		// root.
		if (len_sq < 0)
			return 0;
		else
			return Math.sqrt(len_sq);
	}
}
