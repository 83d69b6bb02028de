/*
 * Builds a read-only view of a layout grid for the compaction step. The constructor wraps the
 * grid's boundaries and weighted items as Span arrays, each placed at its element's own index. It
 * then assigns every layout node a CellRef once: its first anchor's cell, else its own cell, else
 * the row and column that contain its location. computeBounds takes the union of all spans, and
 * computeBox gives the inset-reduced box of a node's own cell. isValidX, isValidY and isValid
 * check that the spans are contiguous and long enough and still enclose their nodes.
 */
package app.layout.compact;

import app.geom.Point;
import app.geom.Rectangle2;
import app.graph.Cursor2;
import app.graph.GraphNode;
import app.graph.LayoutValues;
import app.graph.NodeCursor;
import app.graph.NodeList;
import app.graph.NodeMap;
import app.graph.Path;
import app.layout.LayoutGraph;
import app.layout.group.AnchorHints;
import app.layout.partition.Boundary;
import app.layout.partition.CellId;
import app.layout.partition.LayoutGrid;
import app.layout.partition.WeightedItem;
import app.util.MapFactory;

/**
 * Read cell bounds from a layout graph.
 * <p>
 * For each vertex, the solver maintains a reference to the cell the
 * vertex is assigned to. A vertex without a cell takes the cell of its
 * first anchor, if that one has a cell. Otherwise the closest cell to
 * the vertex's location is used.
 */

class BoundsSolver {

  private final LayoutGraph layout;
  private final LayoutGrid layoutData;
  private final AnchorHints hints;
  private final LayoutValues cellLookup;
  private final Span[] xCells;
  private final Span[] yCells;
  private final NodeMap cellMap;

  /**
   * Create a solver for the given layout.
   */

  BoundsSolver( LayoutGraph layout, AnchorHints hints ) {
    this.layout = layout;
    layoutData = LayoutGrid.of( layout );
    this.hints = hints;
    // Per-node CellId values stored under LayoutGrid.KEY; a node with no value here has no
    // assigned cell of its own.
    cellLookup = layout.lookup( LayoutGrid.KEY );

    // Wrap each boundary, indexed by its position in the grid.

    Path xBounds = layoutData.getBoundaries();
    // Slots are filled by each boundary's getIndex, not by cursor order, so the indices must cover
    // 0 to size-1 once each. A repeated index overwrites one slot and leaves another null.
    xCells = new Span[ xBounds.size() ];
    Cursor2 k = xBounds.cursor();
    while ( k.valid() ) {
      Boundary boundary = (Boundary) k.current();
      xCells[boundary.getIndex()] = new BoundaryAdapter( boundary );
      k.next();
    }

    // Wrap each weighted item, indexed likewise.

    Path yBounds = layoutData.getItems();
    yCells = new Span[ yBounds.size() ];
    k = yBounds.cursor();
    while ( k.valid() ) {
      WeightedItem item = (WeightedItem) k.current();
      yCells[item.getIndex()] = new WeightedItemAdapter( item );
      k.next();
    }

    // Map each node to a cell.

    cellMap = MapFactory.createNodeMap();
    // findCell reads hints, cellLookup and layoutData, so they must be assigned before this loop.
    // The map is filled only here, so later changes to anchors or to the grid are not reflected in
    // it.
    NodeCursor iter = layout.nodes();
    while ( iter.valid() ) {
      GraphNode node = iter.node();

      // Find the cell, or the closest cell, for this node.

      CellRef cell = findCell( node );
      cellMap.set( node, cell );
      iter.next();
    }
  }

  /**
   * Returns the internal array itself, so changes made through its Spans show up in later
   * computeBounds and validity calls.
   */
  public Span[] getXCells() {
    return xCells;
  }

  public Span[] getYCells() {
    return yCells;
  }

  /**
   * Whether the grid has no column or no row.
   */
  public boolean isEmpty() {
    return xCells.length == 0 || yCells.length == 0;
  }

  /**
   * The columns, each at its index.
   */
  public Boundary[] getColumns() {
    return lanes( layoutData.getBoundaries() );
  }

  /**
   * The rows, each at its index.
   */
  public Boundary[] getRows() {
    return lanes( layoutData.getItems() );
  }

  private static Boundary[] lanes( Path path ) {
    Boundary[] lanes = new Boundary[ path.size() ];
    for ( Object lane : path ) {
      lanes[((Boundary) lane).getIndex()] = (Boundary) lane;
    }
    return lanes;
  }

  /**
   * Compute the bounding box spanned by all cells.
   */

  public Rectangle2 computeBounds() {
    if ( layoutData == null )
      return null;

    // Find the X bounds.

    double xMin = Double.MAX_VALUE;
    double xMax = -Double.MAX_VALUE;
    // Example: spans at 0 with length 40 and at 40 with length 25 give xMin 0, xMax 65 and width
    // 65.
    for ( int i = 0; i < xCells.length; i++ ) {
      Span cell = xCells[i];
      xMin = Math.min( xMin, cell.getPosition() );
      xMax = Math.max( xMax, cell.getPosition() + cell.getLength() );
    }

    // Find the Y bounds.

    double yMin = Double.MAX_VALUE;
    double yMax = -Double.MAX_VALUE;
    for ( int i = 0; i < yCells.length; i++ ) {
      Span cell = yCells[i];
      yMin = Math.min( yMin, cell.getPosition() );
      yMax = Math.max( yMax, cell.getPosition() + cell.getLength() );
    }

    double width = xMax - xMin;
    double height = yMax - yMin;
    return new Rectangle2( xMin, yMin, width, height );
  }

  /**
   * Test if a location lies within the range of a boundary.
   */

  private static boolean isInRow( Boundary boundary, Point point ) {
    // Half-open range: a boundary at 10 with length 20 holds x from 10 up to but not including 30,
    // so x equal to 30 belongs to the next boundary. Boundaries match on x, weighted items on y.
    return (point.x >= boundary.getPosition())
        && (point.x < (boundary.getPosition() + boundary
          .getLength()));
  }

  private static boolean isInColumn( WeightedItem item, Point p2 ) {
    return (p2.y >= item.getPosition()) && (p2.y < (item.getPosition() + item
        .getLength()));
  }

  /*
   * Find the row and column containing a location, defaulting to
   * the first ones.
   */

  private static CellRef findClosest(
      Point location, LayoutGrid data ) {
    // Index 0 is the fallback when no boundary contains the location; otherwise the first match in
    // cursor order wins.
    Boundary rowBound = data.getBoundary( 0 );
    Cursor2 k = data.getBoundaries().cursor();
    while ( k.valid() ) {
      Boundary row = (Boundary) k.current();
      if ( isInRow( row, location ) ) {
        rowBound = row;
        break;
      }
      k.next();
    }

    // Find a column given a vertex location.

    WeightedItem colBound = data.getItem( 0 );
    k = data.getItems().cursor();
    while ( k.valid() ) {
      WeightedItem col = (WeightedItem) k.current();
      if ( isInColumn( col, location ) ) {
        colBound = col;
        break;
      }
      k.next();
    }
    return new CellRef( rowBound, colBound );
  }

  /**
   * Get the grid cell, or closest grid cell, for the given vertex.
   */

  public CellRef getCell( GraphNode node ) {
    // Returns the CellRef stored by the constructor; nodes that were not in the layout at that
    // point have no entry.
    return (CellRef) cellMap.get( node );
  }

  private CellRef findCell( GraphNode node ) {
    // First, see if this node should be anchored to
    // another node.

    if ( hints.hasAnchors( node ) ) {
      NodeList anchors = hints.getAnchors( node );

      // If this vertex has no anchors, or its first anchor
      // has no cell, then fall through.

      if ( anchors.isEmpty() || (cellLookup
          .get( anchors.firstNode() ) == null) ) {
        // Nothing to do: no cell.
      }

      // Else give the vertex the cell of its first anchor.

      else {
        CellId cell = (CellId) cellLookup
            .get( anchors.firstNode() );
        return new CellRef( cell );
      }
    }

    // Does this vertex belong to a cell?

    CellId cell = (CellId) cellLookup.get( node );
    if ( cell != null )
      return new CellRef( cell );

    // Did not find the cell. Use the cell closest to the
    // vertex's location instead.

    Point vt = layout.getLocation( node );
    // Unlike the other two cases, this CellRef is built from a Boundary and a WeightedItem, not
    // from a CellId.
    return findClosest( vt, layoutData );
  }

  /**
   * Compute the box of the cell assigned to a vertex, less the cell's
   * insets, or null if the vertex has no cell.
   */

  public Rectangle2 computeBox( GraphNode node ) {
    // Sanity checks.

    if ( cellLookup == null || cellLookup.get( node ) == null )
      return null;

    // Extract the row and column information.

    CellId cell = (CellId) cellLookup.get( node );
    // Only the node's own CellId counts here; the anchors and the location fallback used by
    // getCell are ignored.
    Boundary row = cell.getBoundary();
    WeightedItem col = cell.getItem();

    // Compute X bounds: the cell size less its insets. If nothing
    // is left, place the position proportionally between the insets.

    double width = Math.max( 0,
        row.getLength() - row.getLeadingInset() - row.getTrailingInset() );
    // Example: a row at 100 with length 50 and insets 5 and 10 gives width 35 and xPos 105.
    double height = Math.max( 0,
        col.getLength() - col.getLeadingInset() - col.getTrailingInset() );
    double xPos;
    if ( width == 0 ) {
      // Here xPos sits at the leading inset's share of both insets. Length 12 with insets 8 and 4
      // gives position plus 8, and length 6 with the same insets gives position plus 4.
      double center = row.getLeadingInset() / (row.getLeadingInset() + row.getTrailingInset());
      xPos = row.getPosition() + row.getLength() * center;
    } else
      xPos = row.getPosition() + row.getLeadingInset();

    // Compute Y position. Similar but with column values.

    double yPos;
    if ( height == 0 ) {
      double center = col.getLeadingInset() / (col.getLeadingInset() + col.getTrailingInset());
      yPos = col.getPosition() + col.getLength() * center;
    } else
      yPos = col.getPosition() + col.getLeadingInset();

    return new Rectangle2( xPos, yPos,
        width, height );
  }

  /**
   * Checks the weighted-item spans in yCells and each node's y extent, in three passes; the first
   * failure returns false.
   */
  public boolean isValidX( boolean marginsAllowed ) {
    // If no layout bounds, everything is valid.

    if ( layoutData == null )
      return true;

    // Ensure that no cell is smaller than its minimum.

    if ( marginsAllowed ) {
      for ( int i = 0; i < yCells.length; i++ ) {
        Span cell = yCells[i];
        if ( (cell.getLength() + 1E-6) < cell.getStart() )
          return false;
      }
    }

    // Ensure that the cells do not go backwards and
    // follow each other without gaps.

    for ( int i = 1; i < yCells.length; i++ ) {
      double p1 = yCells[i].getPosition();
      double p2 = yCells[i - 1].getPosition();
      double len = yCells[i - 1].getLength();
      // A span at 0 with length 40 requires the next one to start at 40, within 1E-6. A start of
      // 40.5 leaves a gap and 39.5 overlaps, and both fail.
      if ( (p1 + 1E-6) < p2 )
        return false;
      if ( Math.abs( p1 - p2 - len ) > 1E-6 )
        return false;
    }

    // Ensure that all nodes are still within their cells.

    LayoutValues locLookup = layout.lookup( LayoutGrid.KEY );
    NodeCursor iter = layout.nodes();
    while ( iter.valid() ) {
      GraphNode v = iter.node();
      // Nodes without a CellId are skipped, so cells that findCell took from anchors or from
      // location are not checked here.
      CellId cell = (CellId) locLookup.get( v );
      if ( cell != null ) {
        WeightedItem col = cell.getItem();
        double cellLeft = layout.getY( v );
        double start = col.getPosition();
        // With margins the insets narrow the range. An item at 0 with length 100 and insets 10 and
        // 5 requires y of at least 10, and y plus height of at most 95.
        if ( marginsAllowed )
          start += col.getLeadingInset();
        double end = col.getPosition() + col.getLength();
        if ( marginsAllowed )
          end -= col.getTrailingInset();
        if ( start > cellLeft + 1E-6 )
          return false;
        if ( end + 1E-6 < cellLeft + layout.getHeight( v ) )
          return false;
      }
      iter.next();
    }

    return true;
  }

  /**
   * Mirror of isValidX over the boundary spans in xCells, each node's x and width, and the
   * boundary insets.
   */
  public boolean isValidY( boolean marginsAllowed ) {
    // If no layout bounds, everything is valid.

    if ( layoutData == null )
      return true;

    // Ensure that no cell is smaller than its minimum.

    if ( marginsAllowed ) {
      for ( int i = 0; i < xCells.length; i++ ) {
        Span cell = xCells[i];
        if ( (cell.getLength() + 1E-6) < cell.getStart() )
          return false;
      }
    }

    // Ensure that the cells do not go backwards and
    // follow each other without gaps.

    for ( int i = 1; i < xCells.length; i++ ) {
      double p1 = xCells[i].getPosition();
      double p2 = xCells[i - 1].getPosition();
      double len = xCells[i - 1].getLength();
      if ( (p1 + 1E-6) < p2 )
        return false;
      if ( Math.abs( p1 - p2 - len ) > 1E-6 )
        return false;
    }

    // Ensure that all nodes are still within their cells.

    LayoutValues locLookup = layout.lookup( LayoutGrid.KEY );
    NodeCursor iter = layout.nodes();
    while ( iter.valid() ) {
      GraphNode v = iter.node();
      CellId cell = (CellId) locLookup.get( v );
      if ( cell != null ) {
        Boundary row = cell.getBoundary();
        double cellTop = layout.getX( v );
        double start = row.getPosition();
        if ( marginsAllowed )
          start += row.getLeadingInset();
        double end = row.getPosition() + row.getLength();
        if ( marginsAllowed )
          end -= row.getTrailingInset();
        if ( start > cellTop + 1E-6 )
          return false;
        if ( end + 1E-6 < cellTop + layout.getWidth( v ) )
          return false;
      }
      iter.next();
    }

    return true;
  }

  /**
   * Test if both X and Y are valid.
   */

  public boolean isValid() {
    // isValidY runs only if isValidX passes, and both allow margins.
    return isValidX( true ) && isValidY( true );
  }

}
