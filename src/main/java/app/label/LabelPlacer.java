/*
 * Collects every node, edge segment, node label and edge label of a layout graph into one
 * candidate list, picks the movable labels and places them one at a time in priority order. For
 * each label it builds a search region that points away from the label's anchor. The nearby
 * obstacles are rasterized into an occupancy grid of square cells, and the label's own oriented
 * box is rasterized the same way; the grid then searches for a free offset, which is turned back
 * into a provider parameter. The graph, the optional group cache and the candidate list are fields
 * set by layout, so the private helpers only work during a layout call. Obstacle labels are drawn
 * from their current parameters, so a label moved earlier blocks the labels placed after it.
 */
package app.label;

import app.geom.LabelPlacement;
import app.geom.LabelSize;
import app.geom.Point;
import app.geom.PointCursor;
import app.geom.Rectangle2;
import app.geom.Segment;
import app.geom.Sorter;
import app.geom.Vector2;
import app.graph.Cursor2;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.GraphNode;
import app.graph.LayoutValues;
import app.graph.NodeCursor;
import app.graph.Path;
import app.layout.BendPoints;
import app.layout.EdgeLabel;
import app.layout.EdgeLabelProvider;
import app.layout.Element;
import app.layout.LabelProvider;
import app.layout.LayoutGraph;
import app.layout.NodeBox;
import app.layout.PathFeature;
import app.layout.Port;
import app.layout.PortOwner;
import app.layout.grouping.LabelCache;
import app.layout.grouping.LabelKeys;
import app.util.Rank;

import java.awt.geom.Rectangle2D;

/**
 * Moves node and edge labels into free cells of a grid near their anchor so
 * that they do not overlap nodes, edge segments or other labels.
 */
public class LabelPlacer {

    /**
     * Graph being processed. It is set at the start of each layout call and read by every helper.
     */
    private LayoutGraph model;
    /**
     * Edge length of one grid cell in layout units. All obstacle and label geometry is floored to
     * multiples of it.
     */
    private double cellSize = 15;
    /**
     * Reach of the search region from a label's center. Divided by the cell size it also gives the
     * search limit in cells: 60 / 15 = 4 with the defaults.
     */
    private double clearance = 60;
    /**
     * Gap requested from the free-position search. It is rounded up to whole cells and is never
     * less than one cell.
     */
    private double spacing = 5;
    /**
     * Passed unchanged to the free-position search as its fit mode.
     */
    private boolean strictFit = true;
    /**
     * When true, only labels whose candidate reports a positive conflict count are moved; all
     * other labels keep their place.
     */
    private boolean preferLabeled = true;
    /**
     * Enables both the early exit for edge labels with placement flag 8 and the shortened region
     * for flags 16 or 32 in buildRegion.
     */
    private boolean skipBlocked = true;
    /**
     * Created only when the graph carries LabelKeys.GROUP_KEY data, and disposed at the end of
     * layout. While it is set, nodes it excludes contribute neither themselves nor their labels as
     * candidates.
     */
    private LabelCache helper;
    /**
     * All node, segment and label candidates of the current graph. It is rebuilt by
     * collectCandidates, and collectNeighbors scans it in full for every label.
     */
    private Path candidates;

    // Configuration accessors

    public boolean getSkipBlocked() { return skipBlocked; }
    public void setSkipBlocked(boolean value) { skipBlocked = value; }
    public double getSpacing() { return spacing; }
    public void setSpacing(double value) { spacing = value; }
    public boolean getPreferLabeled() { return preferLabeled; }
    public void setPreferLabeled(boolean value) { preferLabeled = value; }
    public boolean getStrictFit() { return strictFit; }
    public void setStrictFit(boolean value) { strictFit = value; }
    public double getClearance() { return clearance; }
    public void setClearance(double value) { clearance = value; }
    public double getCellSize() { return cellSize; }
    /**
     * Values are stored unchecked. Every raster step divides by this size, so it must be positive
     * to give meaningful cells.
     */
    public void setCellSize(double value) { cellSize = value; }

    /**
     * Moves the labels of the given graph.
     *
     * @param graph The graph model containing all labels
     */
    public void layout(LayoutGraph graph) { layout(graph, null); }
    
    /**
     * Moves the labels of the given graph.
     *
     * @param graph The graph model containing all labels
     * @param movableLabels Optional per-label switch; labels it marks false stay in place
     */
    public void layout(LayoutGraph graph, LayoutValues movableLabels) {
        // Stored first, because candidate collection and all geometry helpers read the graph
        // through this field.
        model = graph;
        
        if (graph.getData(LabelKeys.GROUP_KEY) != null) {
            helper = new LabelCache(graph);
        }
        
        // Candidates must exist before filtering. Filtering sorts the whole list with
        // CandidateOrder, and the chosen labels are then re-sorted by PriorityOrder, which decides
        // which label claims free space first.
        collectCandidates(movableLabels);
        Path selected = filterCandidates(preferLabeled);
        selected.sort(new PriorityOrder(this));
        Rank rank = Rank.get(graph);
        Cursor2 cursor = selected.cursor();
        
        // The loop also ends early once the rank reports done. The success flag returned by
        // tryPlace is ignored here.
        while (cursor.ok() && !rank.isDone()) {
            tryPlace((Candidate) cursor.current());
            cursor.next();
        }
        
        // Cleared after disposal so that a later call on a graph without group data starts with no
        // cache.
        if (helper != null) {
            helper.dispose();
            helper = null;
        }
    }

    /**
     * A node label counts as anchored, and so may be moved, only when its provider is a PortOwner.
     */
    private boolean isAnchored(Port label) {
        return label.getProvider() instanceof PortOwner;
    }

    /**
     * An edge label may be moved only when its provider is a PathFeature.
     */
    private boolean isBridged(EdgeLabel label) {
        return label.getProvider() instanceof PathFeature;
    }

    /**
     * Uses the box that the label's provider computes from the node box and the stored parameter.
     * It is true only if that box intersects the node rectangle and the provider is a
     * PortOwner.
     */
    private boolean overlapsObstacle(GraphNode node, Port label) {
        Rectangle2 bounds = boundsAt(label, node);
        LabelProvider provider = label == null ? null : label.getProvider();
        
        return model.getNodeRect(node).intersects(bounds) && provider instanceof PortOwner;
    }

    /**
     * Candidate kinds are 0 for a node, 1 for a straight piece of an edge path, 2 for a node label
     * and 3 for an edge label. Only kinds 2 and 3 can be movable; nodes and segments act purely as
     * obstacles.
     */
    private void collectCandidates(LayoutValues movableLabels) {
        
        candidates = new Path();
        NodeCursor nodes = model.nodes();
        
        while (nodes.ok()) { 
            GraphNode node = nodes.node();
            
            if (helper == null || !helper.isExcluded(node)) { 
                candidates.add(new Candidate(this, node, node, (byte) 0, false));
                Port[] labels = model.getNodeLabels(node);
                
                for (int index = 0; index < labels.length; index++) {
                    Port label = labels[index];
                    LabelPlacement placement = label.getPlacement();
                    
                    // Labels with zero width or height are not added at all, so they are neither
                    // moved nor treated as obstacles.
                    if (placement.getWidth() > 0 && placement.getHeight() > 0) {
                        // A node label is movable only if the caller's switch allows it (or there
                        // is no switch), its provider is anchored, and it does not overlap its
                        // node.
                        boolean movable = (movableLabels == null || movableLabels.getBool(label)) && isAnchored(label) && !overlapsObstacle(node, label);
                        candidates.add(new Candidate(this, label, node, (byte) 2, movable));
                    }
                }
            }
            
            nodes.next();
        }
        
        EdgeCursor edges = model.edges();
        
        while (edges.ok()) {
            Edge edge = edges.edge();
            PointCursor points = model.getEdgePath(edge).points();
            
            // The first point is read before the loop so that each pass pairs the previous point
            // with the next one; a path of n points yields n − 1 segment candidates.
            Point previous = points.point();
            points.next();
            
            while (points.ok()) { 
                Point current = points.point();
                Segment segment = new Segment(previous, current);
                candidates.add(new Candidate(this, segment, edge, (byte) 1, false));
                previous = current;
                points.next();
            }
            
            EdgeLabel[] labels = model.getEdgeLabels(edge);
            
            for (EdgeLabel label : labels) {
                // Edge labels need only the caller's switch and a bridged provider; no overlap
                // test is made for them.
                boolean movable = (movableLabels == null || movableLabels.getBool(label))
                           && isBridged(label);
                candidates.add(new Candidate(this, label, edge, (byte) 3, movable));
            }
            
            edges.next();
        }
    }

    /**
     * Search margin: one cell plus half the diagonal of the candidate's box. For example, a 30 by
     * 40 box with a cell size of 15 gives 15 + 50 / 2 = 40.
     */
    private double labelRadius(Candidate candidate) {
        LabelSize size = candidate.bounds();
        return cellSize + Math.sqrt(size.getWidth() * size.getWidth() + size.getHeight() * size.getHeight()) * 0.5;
    }

    /**
     * Scans every candidate except this one, so a label never blocks itself. Segments are tested
     * by their distance from the region, and everything else by its bounding box, with labelRadius
     * as the allowed margin. The cost grows with the total candidate count for every label placed.
     */
    private Path collectNeighbors(LabelPlacement region, Candidate candidate) {
        
        Path neighbors = new Path();
        double radius = labelRadius(candidate);
        Cursor2 cursor = candidates.cursor();
        
        while (cursor.ok()) { 
            Candidate other = (Candidate) cursor.current();
            
            if (other != candidate) {
                if (other.kind == 1) {
                    if (LabelPlacement.isNearSegment(region, (Segment) other.item, radius)) {
                        neighbors.add(other);
                    }
                } else if (LabelPlacement.isNearRect(region, other.bounds(), radius)) {
                    neighbors.add(other);
                }
            }
            
            cursor.next();
        }
        
        return neighbors;
    }

    /**
     * Sorts the full list in place with CandidateOrder, then keeps label candidates that are
     * movable. When requireConflicts is true, a label must also have a positive conflict count.
     * The kept labels stay in CandidateOrder.
     */
    private Path filterCandidates(boolean requireConflicts) {
        
        Sorter.sort(candidates, new CandidateOrder(this));
        Path selected = new Path();
        Cursor2 cursor = candidates.cursor();
        
        while (cursor.ok()) { 
            Candidate candidate = (Candidate) cursor.current();
            
            if (candidate.isLabel() && candidate.movable && (!requireConflicts || candidate.conflicts > 0)) {
                selected.add(candidate); 
            }
            
            cursor.next();
        }
        
        return selected;
    }

    /**
     * Returns the point the region should face away from: the nearest point on the edge path for
     * an edge label, the node center for a node label, and the candidate's own box center
     * otherwise.
     */
    private Point anchorPoint(Candidate candidate) {
        Rectangle2 bounds = candidate.bounds();
        Point center = new Point(bounds.getX() + bounds.getWidth() * 0.5, bounds.getY() + bounds.getHeight() * 0.5);
        
        if (candidate.kind == 3) {
            Edge edge = (Edge) candidate.owner;
            double[] nearest = Offsets.nearestPoint(model.getEdgePath(edge), center);
            return new Point(nearest[0], nearest[1]);
        }
        
        if (candidate.kind == 2) { 
            GraphNode node = (GraphNode) candidate.owner;
            return model.getCenter(node);
        }
        
        return center;
    }

    /**
     * Returns null when the label is blocking and skipBlocked is on; tryPlace then leaves that
     * label unmoved. If the center equals the anchor there is no direction, so an axis-aligned
     * square with side 2 × clearance is returned.
     */
    private LabelPlacement buildRegion(Point center, Point anchor, Element label) {
        
        if (skipBlocked && isBlocking(label)) {
            return null;
        }
        
        if (center.equals(anchor)) {
            LabelPlacement square = new LabelPlacement(center.getX() - clearance, center.getY() + clearance, clearance * 2.0, clearance * 2);
            return square;
        }
        
        // The direction runs from the anchor to the label center. The corner is moved one
        // clearance sideways along the normal, so the region is 2 × clearance wide around the
        // center line.
        Vector2 direction = new Vector2(anchor, center);
        double distance = direction.length();
        // extra is how far the center falls short of clearance from the anchor, and the corner is
        // pulled back toward the anchor by that amount. With clearance 60, a distance of 20 gives
        // extra 40 and a region 100 long by 120 wide; at a distance of 80, extra is 0 and the
        // region is 60 long.
        double extra = Math.max(clearance - distance, 0);
        direction.normalize();
        
        Vector2 normal = Vector2.orthogonal(direction);
        Point corner = Vector2.add(center, new Vector2(-normal.getX() * clearance, -normal.getY() * clearance));
        
        if (extra > 0) {
            corner = Vector2.add(corner, new Vector2(-direction.getX() * extra, -direction.getY() * extra));
        }
        
        LabelPlacement region = new LabelPlacement(corner, new LabelSize(clearance + extra, clearance * 2.0), direction);
        
        // For a flexible label nearer than clearance, the length becomes distance + extra, which
        // always equals clearance. For example, at distance 20 the length is 20 + 40 = 60 instead
        // of 100.
        if (skipBlocked && clearance > distance && isFlexible(label)) {
            region = new LabelPlacement(corner, new LabelSize(distance + extra, clearance * 2), direction);
        }
        
        return region;
    }

    /**
     * Exact comparison with 16 or 32, so a combination of flags does not match. Node labels are
     * never flexible.
     */
    private boolean isFlexible(Element label) {
        if (label instanceof EdgeLabel) {
            byte flags = ((EdgeLabel) label).getPreferredPlacement().getFlags();
            return flags == 16 || flags == 32;
        }
        
        return false;
    }

    /**
     * True only for an edge label whose preferred placement flags equal exactly 8.
     */
    private boolean isBlocking(Element label) {
        if (label instanceof EdgeLabel) {
            byte flags = ((EdgeLabel) label).getPreferredPlacement().getFlags();
            return flags == 8;
        }
        
        return false;
    }

    /**
     * Returns true only if a free position was found and the label was moved. Nothing is changed
     * when the region is null or the search fails.
     */
    private boolean tryPlace(Candidate candidate) {
        
        Element label = (Element) candidate.item;
        Rectangle2 bounds = candidate.bounds();
        Point center = new Point(bounds.getX() + bounds.getWidth() * 0.5, bounds.getY() + bounds.getHeight() * 0.5);
        LabelPlacement region = buildRegion(center, anchorPoint(candidate), label);
        
        if (region == null) {
            return false;
        }
        
        Path neighbors = collectNeighbors(region, candidate);
        // The obstacle grid holds only the neighbors near this region, not the whole graph.
        OccupancyGrid obstacles = buildGrid(neighbors);
        
        // The label's current oriented shape, rasterized at the same cell size. This grid also
        // receives the offset that the search finds.
        OccupancyGrid shape = rasterize(currentShape(candidate), cellSize);
        
        // The region is scaled into cell units so that it can be compared with grid indices; the
        // up vector has no units and is passed unchanged.
        LabelPlacement scaledRegion = new LabelPlacement(
            region.getAnchorX() / cellSize,
            region.getAnchorY() / cellSize,
            region.getWidth() / cellSize,
            region.getHeight() / cellSize,
            region.getUpX(),
            region.getUpY());
        
        // With the defaults and a center at (100, 40), the search starts at cell (6, 2), uses a
        // spacing of max(1, ceil(5 / 15)) = 1 cell and a limit of floor(60 / 15) = 4 cells.
        boolean found = shape.findFreePosition(obstacles,
            (int) Math.floor(center.x / cellSize),
            (int) Math.floor(center.y / cellSize),
            (int) Math.max(1, Math.ceil(spacing / cellSize)),
            (int) Math.floor(clearance / cellSize),
            scaledRegion,
            strictFit
        );
        
        // The cell offset is converted back to layout units and added to the old center. For
        // example, an offset of (2, −1) moves a center at (100, 40) to (130, 25).
        if (found) {
            moveTo(label, center.getX() + shape.getOffsetX() * cellSize,
                       center.getY() + shape.getOffsetY() * cellSize,
                       candidate.owner);
        }
        
        return found;
    }

    /**
     * A placement built from the label's current one is centered on the target. The provider turns
     * it into a parameter and then recomputes the placement from that parameter, and both are
     * stored. The label therefore ends where the provider puts it for that parameter, which may
     * differ from the requested center. The owner must be the Edge for an edge label and the node
     * for a node label.
     */
    private void moveTo(Element label, double centerX, double centerY, Object owner) {
        
        if (label instanceof EdgeLabel) {
            EdgeLabel edgeLabel = (EdgeLabel) label;
            EdgeLabelProvider provider = edgeLabel.getProvider();
            Edge edge = (Edge) owner;
            BendPoints bends = model.getBendPoints((Object) edge);
            NodeBox sourceBox = model.getNodeBox(edge.source());
            NodeBox targetBox = model.getNodeBox(edge.target());
            LabelPlacement placement = new LabelPlacement(label.getPlacement());
            placement.setCenter(centerX, centerY);
            
            // The edge provider works from the bend points and the boxes of both end nodes, so the
            // parameter describes the position relative to the whole edge.
            Object parameter = provider.createParameter(placement, bends, sourceBox, targetBox);
            placement = provider.getPlacement(placement.getSize(), bends, sourceBox, targetBox, parameter);
            edgeLabel.setParameter(parameter);
            edgeLabel.getPlacement().setFrom(placement);
            
            return;
        }
        
        if (label instanceof Port) {
            Port nodeLabel = (Port) label;
            LabelPlacement placement = new LabelPlacement(label.getPlacement());
            placement.setCenter(centerX, centerY);
            LabelProvider provider = nodeLabel.getProvider();
            NodeBox box = model.getNodeBox(owner);
            
            Object parameter = provider.lookupLabel(placement, box);
            placement = provider.placeLabel(placement.getSize(), box, parameter);
            nodeLabel.setParameter(parameter);
            nodeLabel.getPlacement().setFrom(placement);
        }
    }

    /**
     * Returns the bounding box that the provider derives from the stored parameter, rather than
     * reading the label's placement field. It returns null for elements that are neither edge
     * labels nor node labels.
     */
    private Rectangle2 boundsAt(Element label, Object owner) {
        
        if (label instanceof EdgeLabel) {
            EdgeLabel edgeLabel = (EdgeLabel) label;
            Edge edge = (Edge) owner;
            EdgeLabelProvider provider = edgeLabel.getProvider();
            
            return provider.getPlacement(edgeLabel.getPlacement().getSize(),
                    model.getBendPoints((Object) edge),
                    model.getNodeBox(edge.source()),
                    model.getNodeBox(edge.target()),
                    edgeLabel.getParameter()).getBoundingBox();
        }
        
        if (label instanceof Port) {
            Port nodeLabel = (Port) label;
            GraphNode node = (GraphNode) owner;
            LabelProvider provider = nodeLabel.getProvider();
            
            return provider.placeLabel(nodeLabel.getPlacement().getSize(), model.getNodeBox(node), nodeLabel.getParameter()).getBoundingBox();
        }
        
        return null;
    }

    /**
     * Returns the oriented placement, not just a bounding box, so that rotated labels rasterize to
     * their true cells. It returns null for node and segment candidates.
     */
    private LabelPlacement currentShape(Candidate candidate) {
        
        if (!candidate.isLabel()) {
            return null;
        }
        
        if (candidate.item instanceof EdgeLabel) {
            EdgeLabel edgeLabel = (EdgeLabel) candidate.item;
            Edge edge = (Edge) candidate.owner;
            LabelSize size = edgeLabel.getPlacement().getSize();
            EdgeLabelProvider provider = edgeLabel.getProvider();
            
            return provider.getPlacement(
                size,
                model.getBendPoints((Object) edge),
                model.getNodeBox(edge.source()),
                model.getNodeBox(edge.target()),
                edgeLabel.getParameter());
        }
        
        if (candidate.item instanceof Port) {
            Port nodeLabel = (Port) candidate.item;
            GraphNode node = (GraphNode) candidate.owner;
            LabelSize size = nodeLabel.getPlacement().getSize();
            LabelProvider provider = nodeLabel.getProvider();
            
            return provider.placeLabel(size, model.getNodeBox(node), nodeLabel.getParameter());
        }
        
        return null;
    }

    /**
     * Works in two passes over the neighbors. The first finds the range of cells their boxes
     * cover; the grid is sized to that range, and the second pass marks each neighbor into it.
     */
    private OccupancyGrid buildGrid(Path neighbors) {
        
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        Rectangle2D.Double frame = new Rectangle2D.Double();
        Cursor2 cursor = neighbors.cursor();
        
        while (cursor.ok()) {
            Candidate neighbor = (Candidate) cursor.current();
            Rectangle2 bounds = neighbor.bounds();
            
            frame.setFrame(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
            
            minX = Math.min((int) Math.floor(frame.x / cellSize), minX);
            minY = Math.min((int) Math.floor(frame.y / cellSize), minY);
            
            maxX = Math.max((int) Math.floor ((frame.x + frame.width)  / cellSize), maxX);
            maxY = Math.max((int) Math.floor ((frame.y + frame.height) / cellSize), maxY);
            
            cursor.next();  
        }
        
        // Pads the range by two cells on every side. For example, boxes covering columns 3 to 7
        // give a grid that starts at column 1 and is 8 wide.
        minX -= 2; minY -= 2;
        maxX += 2; maxY += 2;
        
        OccupancyGrid grid = new OccupancyGrid(minX, minY, maxX - minX, maxY - minY);
        Cursor2 markCursor = neighbors.cursor();
        
        while (markCursor.ok()) { 
            Candidate neighbor = (Candidate) markCursor.current();
            
            // Segments are drawn as lines and nodes are filled as axis-aligned boxes. Labels are
            // rasterized from their oriented shape, so the cells outside a rotated label stay
            // free.
            if (neighbor.kind == 1) {
                markSegment(grid, (Segment) neighbor.item, cellSize);
            } else if (neighbor.kind == 0) {
                markRect(grid, neighbor.bounds(), cellSize);
            } else {
                markArea(grid, currentShape(neighbor), cellSize);
            }
            
            markCursor.next();  
        }
        
        return grid;
    }

    /**
     * Rasterizes the placement into its own grid and merges that grid into the target grid.
     */
    static void markArea(OccupancyGrid grid, LabelPlacement placement, double cellSize) {
        grid.merge(rasterize(placement, cellSize));
    }

    /**
     * Builds a grid that holds the cells covered by the given oriented rectangle.
     */
    static OccupancyGrid rasterize(LabelPlacement placement, double cellSize) {
        
        // The bounding box is floored to cells and padded by two cells. For example, x from 10 to
        // 50 with cell size 15 covers columns 0 to 3, giving a grid from −2 that is 7 wide.
        Rectangle2 box = placement.getBoundingBox();
        int minX = (int) (Math.floor(box.x / cellSize) - 2);
        int minY = (int) (Math.floor(box.y / cellSize) - 2);
        int maxX = (int) (Math.floor((box.x + box.width) / cellSize) + 2);
        int maxY = (int) (Math.floor((box.y + box.height) / cellSize) + 2);
        
        OccupancyGrid grid = new OccupancyGrid(minX, minY, maxX - minX, maxY - minY);
        Point[] corners = LabelPlacement.corners(placement);
        
        // The four sides are drawn first, and fillInside then covers the enclosed cells, so the
        // whole oriented rectangle is marked.
        drawSegment(grid, corners[0], corners[1], cellSize);
        drawSegment(grid, corners[1], corners[2], cellSize);
        drawSegment(grid, corners[2], corners[3], cellSize);
        drawSegment(grid, corners[3], corners[0], cellSize);
        grid.fillInside();
        
        return grid;
    }

    /**
     * The end indices are one past the last covered cell. For example, x from 0 to 30 with cell
     * size 15 gives columns 0 to 2 and an end of 3, so a box that ends exactly on a cell line also
     * marks the cell beyond that line.
     */
    static void markRect(OccupancyGrid grid, Rectangle2 bounds, double cellSize) {
        
        Rectangle2D.Double frame = new Rectangle2D.Double();
        frame.setFrame(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        
        grid.fillRange(
            (int) Math.floor(frame.x / cellSize),
            (int) Math.floor(frame.y / cellSize),
            1 + (int) Math.floor((frame.x + frame.width)  / cellSize),
            1 + (int) Math.floor((frame.y + frame.height) / cellSize));
    }

    static void markSegment(OccupancyGrid grid, Segment segment, double cellSize) {
        drawSegment(grid, segment.getStart(), segment.getEnd(), cellSize);
    }

    /**
     * Marks the cells crossed by the line between the two points.
     */
    static void drawSegment(OccupancyGrid grid, Point from, Point to, double cellSize) {
        double fromX = from.x;
        double fromY = from.y;
        double toX = to.x;
        double toY = to.y;
        double deltaX = toX - fromX;
        double deltaY = toY - fromY;
        // 0.1 is divided by 10 once for each decimal digit of the rounded cell size plus one, and
        // the result is then capped at 0.00001. With cell size 15 the loop runs twice (16, then
        // 1), giving 0.001, and the cap makes it 0.00001.
        double epsilonX = 0.1;
        
        if (cellSize > 1) {
            for (int digits = 1 + (int) Math.rint(cellSize); digits > 0; digits /= 10) {
                epsilonX /= 10.0;
            }
        }
        
        epsilonX = Math.min(epsilonX, 0.00001);
        
        double epsilonY = 0.1;
        
        if (cellSize > 1) {
            for (int digits = 1 + (int) Math.rint(cellSize); digits > 0; digits /= 10) {
                epsilonY /= 10.0;
            }
        }
        
        epsilonY = Math.min(epsilonY, 0.00001);
        
        // Cell indices of both endpoints, found by flooring. The index differences below choose
        // between the straight cases and the stepping cases.
        int fromCellX = (int) Math.floor(fromX / cellSize);
        int fromCellY = (int) Math.floor(fromY / cellSize);
        int toCellX = (int) Math.floor(toX / cellSize);
        int toCellY = (int) Math.floor(toY / cellSize);
        int cellsX = toCellX - fromCellX;
        int cellsY = toCellY - fromCellY;
        
        // Both ends lie in one column, or the line is nearly vertical, so the rows between the end
        // rows are filled inclusively in the start column.
        if (cellsX == 0 || Math.abs(deltaX) < epsilonX) {
            grid.fillRange(fromCellX, Math.min(fromCellY, toCellY), fromCellX + 1, Math.max(fromCellY, toCellY) + 1);
            return;
        }
        
        // Both ends lie in one row, or the line is nearly horizontal, so the columns between the
        // end columns are filled inclusively in the start row.
        if (cellsY == 0 || Math.abs(deltaY) < epsilonY) {
            grid.fillRange(Math.min(fromCellX, toCellX), fromCellY, Math.max(fromCellX, toCellX) + 1, fromCellY + 1);
            return;
        }
        
        // Mainly horizontal: columns are walked in increasing order. Each column marks the row at
        // current, where the segment enters it, and, if it differs, the row at next, where the
        // segment leaves it at the next column line; next then advances by slope × cellSize. For
        // example, from (0,0) to (45,20) with cell size 15, columns 0 to 2 mark row 0, column 2
        // also marks row 1 (the segment leaves it at y 20), and after the loop the end cell (3,1)
        // is marked.
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            double slope;
            double current;
            double next;
            
            // The start lies to the right of the end, so the walk begins at the end point, which
            // keeps the column index increasing.
            if (fromCellX > toCellX) {
                slope = deltaY / deltaX;
                current = toY;
                next = ((toCellX + 1) * cellSize - toX) * slope + toY;
                slope *= cellSize;
                
                for (int column = toCellX; column < fromCellX; column++) {
                    int row = (int) Math.floor(current / cellSize);
                    int nextRow = (int) Math.floor(next / cellSize);
                    grid.setCell(column, row, true);
                    
                    if (row != nextRow && column < fromCellX) {
                        grid.setCell(column, nextRow, true);
                    }
                    
                    current  = next;
                    next += slope;
                }
                
                int lastRow = (int) Math.floor(current / cellSize);
                grid.setCell(fromCellX, lastRow, true);
                
                if (lastRow != fromCellY) {
                    grid.setCell(fromCellX, fromCellY, true);
                }
            } else {
                slope = deltaY / deltaX;
                current = fromY;
                next = ((fromCellX + 1) * cellSize - fromX) * slope + fromY;
                slope *= cellSize;
                
                for (int column = fromCellX; column < toCellX; column++) {
                    int row = (int) Math.floor(current / cellSize);
                    int nextRow = (int) Math.floor(next / cellSize);
                    grid.setCell(column, row, true);
                    
                    if (row != nextRow) {
                        grid.setCell(column, nextRow, true);
                    }
                    
                    current  = next;
                    next += slope;
                }
                
                int lastRow = (int) Math.floor(current / cellSize);
                grid.setCell(toCellX, lastRow, true);
                
                if (lastRow != toCellY) {
                    grid.setCell(toCellX, toCellY, true);
                }
            }
        } else {
            // Mainly vertical: the same stepping as above with rows and columns swapped, walking
            // rows in increasing order.
            double slope;
            double current;
            double next;
            
            // The start lies below the end, so the walk begins at the end point, which keeps the
            // row index increasing.
            if (fromCellY > toCellY) {
                slope = deltaX / deltaY;
                current = toX;
                next = ((toCellY + 1) * cellSize - toY) * slope + toX;
                slope *= cellSize;
                
                for (int row = toCellY; row < fromCellY; row++) {
                    int column = (int) Math.floor(current / cellSize);
                    int nextColumn = (int) Math.floor(next / cellSize);
                    grid.setCell(column, row, true);
                    
                    if (column != nextColumn) {
                        grid.setCell(nextColumn, row, true);
                    }
                    
                    current  = next;
                    next += slope;
                }
                
                int lastColumn = (int) Math.floor(current / cellSize);
                grid.setCell(lastColumn, fromCellY, true);
                
                if (lastColumn != fromCellX) {
                    grid.setCell(fromCellX, fromCellY, true);
                }
            } else {
                slope = deltaX / deltaY;
                current = fromX;
                next = ((fromCellY + 1) * cellSize - fromY) * slope + fromX;
                slope *= cellSize;
                
                for (int row = fromCellY; row < toCellY; row++) {
                    int column = (int) Math.floor(current / cellSize);
                    int nextColumn = (int) Math.floor(next / cellSize);
                    grid.setCell(column, row, true);
                    
                    if (column != nextColumn) {
                        grid.setCell(nextColumn, row, true);
                    }
                    
                    current  = next;
                    next += slope;
                }
                
                int lastColumn = (int) Math.floor(current / cellSize);
                grid.setCell(lastColumn, toCellY, true);
                
                if (lastColumn != toCellX) {
                    grid.setCell(toCellX, toCellY, true);
                }
            }
        }
    }

    /**
     * Static access to the private boundsAt for package code that holds a placer.
     */
    static Rectangle2 boundsOf(LabelPlacer placer, Element label, Object owner) { return placer.boundsAt(label, owner); }

    /**
     * Static access to the graph of the placer's current layout call; it is only meaningful while
     * layout is running.
     */
    static LayoutGraph modelOf(LabelPlacer placer) { return placer.model; }
}
