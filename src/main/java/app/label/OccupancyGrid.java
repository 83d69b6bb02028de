package app.label;

import app.geom.LabelPlacement;

/**
 * A raster of cells, each free or occupied, covering the columns minX to minX + width - 1 and the
 * rows minY to minY + height - 1. Cells outside that range are free and cannot be set. After a
 * successful findFreePosition the grid holds the offset, in cells, that it found.
 */
class OccupancyGrid {

    private final int minX;
    private final int minY;
    private final int width;
    private final int height;
    private final boolean[] cells;
    private int offsetX;
    private int offsetY;

    OccupancyGrid(int minX, int minY, int width, int height) {
        this.minX = minX;
        this.minY = minY;
        this.width = Math.max(width, 0);
        this.height = Math.max(height, 0);
        this.cells = new boolean[this.width * this.height];
    }

    private boolean inside(int x, int y) {
        return x >= minX && y >= minY && x < minX + width && y < minY + height;
    }

    boolean isSet(int x, int y) {
        return inside(x, y) && cells[(y - minY) * width + x - minX];
    }

    void setCell(int x, int y, boolean value) {
        if (inside(x, y)) {
            cells[(y - minY) * width + x - minX] = value;
        }
    }

    /**
     * Occupies the cells from (x1, y1) up to, but not including, (x2, y2).
     */
    void fillRange(int x1, int y1, int x2, int y2) {
        for (int y = y1; y < y2; y++) {
            for (int x = x1; x < x2; x++) {
                setCell(x, y, true);
            }
        }
    }

    /**
     * Occupies, in each row, the cells between its first and its last occupied cell, which fills
     * a convex outline.
     */
    void fillInside() {
        for (int y = minY; y < minY + height; y++) {
            int first = Integer.MAX_VALUE;
            int last = Integer.MIN_VALUE;
            for (int x = minX; x < minX + width; x++) {
                if (isSet(x, y)) {
                    first = Math.min(first, x);
                    last = x;
                }
            }
            fillRange(first, y, last + 1, y + 1);
        }
    }

    /**
     * Occupies every cell of this grid that is occupied in the other.
     */
    void merge(OccupancyGrid other) {
        for (int y = other.minY; y < other.minY + other.height; y++) {
            for (int x = other.minX; x < other.minX + other.width; x++) {
                if (other.isSet(x, y)) {
                    setCell(x, y, true);
                }
            }
        }
    }

    /**
     * Searches, nearest first, for an offset of at most limit cells on each axis at which this
     * grid's occupied cells keep spacing cells away from the obstacles' occupied cells, and at
     * which the region, in cells, holds the centre of the start cell (x, y) moved by the offset or,
     * with strictFit, the centre of every occupied cell moved by it.
     */
    boolean findFreePosition(OccupancyGrid obstacles, int x, int y, int spacing, int limit,
        LabelPlacement region, boolean strictFit) {
        int bestX = 0;
        int bestY = 0;
        int best = Integer.MAX_VALUE;
        for (int dy = -limit; dy <= limit; dy++) {
            for (int dx = -limit; dx <= limit; dx++) {
                int distance = dx * dx + dy * dy;
                if (distance < best && fits(obstacles, dx, dy, spacing)
                        && inRegion(region, x, y, dx, dy, strictFit)) {
                    best = distance;
                    bestX = dx;
                    bestY = dy;
                }
            }
        }
        if (best == Integer.MAX_VALUE) {
            return false;
        }
        offsetX = bestX;
        offsetY = bestY;
        return true;
    }

    private boolean fits(OccupancyGrid obstacles, int dx, int dy, int spacing) {
        for (int y = minY; y < minY + height; y++) {
            for (int x = minX; x < minX + width; x++) {
                if (isSet(x, y)) {
                    for (int j = -spacing; j <= spacing; j++) {
                        for (int i = -spacing; i <= spacing; i++) {
                            if (obstacles.isSet(x + dx + i, y + dy + j)) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    private boolean inRegion(LabelPlacement region, int x, int y, int dx, int dy,
        boolean strictFit) {
        if (!strictFit) {
            return region.contains(x + dx + 0.5, y + dy + 0.5);
        }
        for (int cy = minY; cy < minY + height; cy++) {
            for (int cx = minX; cx < minX + width; cx++) {
                if (isSet(cx, cy) && !region.contains(cx + dx + 0.5, cy + dy + 0.5)) {
                    return false;
                }
            }
        }
        return true;
    }

    int getOffsetX() {
        return offsetX;
    }

    int getOffsetY() {
        return offsetY;
    }
}
