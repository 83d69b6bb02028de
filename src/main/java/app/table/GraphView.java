/*
 * Draws a LayoutGraph and its labels in a Swing component, and maps between world coordinates and
 * view pixels through one scale and one world centre, which the conversions, scrolling, zooming
 * and painting all share. Mouse events reach the installed handlers through an inner forwarder.
 * pick() tests a world point against the node, edge and group geometry that paintComponent draws.
 * Changes to scale and centre go through setScale and setCenter, which both repaint. An animated
 * zoom drives them from a Swing timer held in a field, so a new zoom can stop the one still
 * running.
 */
package app.table;

import app.geom.Point;
import app.geom.PortList;
import app.geom.Segment;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.GraphNode;
import app.graph.NodeCursor;
import app.layout.LayoutGraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.dnd.Autoscroll;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * Shows a LayoutGraph with its labels: node boxes, edge paths, label texts and group boxes, at a
 * scale around a world centre. It hands its mouse events to its mouse handlers, picks the items at
 * a world point, and fires a ZOOM_PROPERTY change, in tenths of a percent, when its scale changes.
 * It is its own autoscroll support: a point within 20 pixels of a border scrolls it.
 */
public class GraphView extends JComponent implements Autoscroll, ZoomContext {

   /**
    * The fired values are the scale times 1000, rounded, so a scale of 1.5 is sent as 1500.
    */
   public static final String ZOOM_PROPERTY = "Zoom";

   private static final int AUTOSCROLL_INSET = 20;

   private final LayoutGraph graph;
   private final LabelModel labels;
   /**
    * Handlers are kept in install order, which is also the order in which they receive each event.
    */
   private final List handlers = new ArrayList();
   /**
    * View pixels per world unit; toViewX multiplies world offsets by it and toWorldX divides by
    * it.
    */
   private double scale = 1;
   /**
    * centerX and centerY are the world point shown at the middle of the view; both start at the
    * origin.
    */
   private double centerX;
   private double centerY;
   /**
    * The running animation of zoomAt, kept so that a later zoom can stop it first.
    */
   private Timer zoomTimer;

   public GraphView(LayoutGraph graph, LabelModel labels) {
      this.graph = graph;
      this.labels = labels;
      // One forwarder serves as both the click listener and the motion listener.
      Forwarder forwarder = new Forwarder();
      addMouseListener(forwarder);
      addMouseMotionListener(forwarder);
   }

   /** Hands each mouse event to the enabled and active handlers. */
   private final class Forwarder implements MouseListener, MouseMotionListener {

      private void forward(MouseEvent event) {
         // Iterating a copy means a handler added while an event is being handed on cannot upset
         // this loop.
         for (Iterator it = new ArrayList(handlers).iterator(); it.hasNext();) {
            BaseMouseHandler handler = (BaseMouseHandler) it.next();
            // addMouseHandler makes a handler active, so only setActive(false) or
            // setEnabled(false) keeps events from it.
            if (!handler.isEnabled() || !handler.isActive()) {
               continue;
            }
            switch (event.getID()) {
               case MouseEvent.MOUSE_CLICKED:
                  handler.mouseClicked(event);
                  break;
               case MouseEvent.MOUSE_PRESSED:
                  handler.mousePressed(event);
                  break;
               case MouseEvent.MOUSE_RELEASED:
                  handler.mouseReleased(event);
                  break;
               case MouseEvent.MOUSE_ENTERED:
                  handler.mouseEntered(event);
                  break;
               case MouseEvent.MOUSE_EXITED:
                  handler.mouseExited(event);
                  break;
               case MouseEvent.MOUSE_DRAGGED:
                  handler.mouseDragged(event);
                  break;
               // Only MOUSE_MOVED reaches this branch, because the seven listener methods deliver
               // just these seven event kinds.
               default:
                  handler.mouseMoved(event);
            }
         }
      }

      public void mouseClicked(MouseEvent e) {
         forward(e);
      }

      public void mousePressed(MouseEvent e) {
         forward(e);
      }

      public void mouseReleased(MouseEvent e) {
         forward(e);
      }

      public void mouseEntered(MouseEvent e) {
         forward(e);
      }

      public void mouseExited(MouseEvent e) {
         forward(e);
      }

      public void mouseDragged(MouseEvent e) {
         forward(e);
      }

      public void mouseMoved(MouseEvent e) {
         forward(e);
      }
   }

   /** Installs the handler in this view and makes it active. */
   public void addMouseHandler(BaseMouseHandler handler) {
      // The viewport is set before the first event arrives, because BaseMouseHandler.mouseMoved
      // and labelModel read it.
      handler.viewport = this;
      handlers.add(handler);
      handler.setActive(true);
   }

   public LabelModel getLabelModel() {
      return labels;
   }

   public double getScale() {
      return scale;
   }

   public void setScale(double newScale) {
      double old = scale;
      scale = newScale;
      // JComponent fires no change when the rounded values are equal, so moving from 1.0 to 1.0001
      // notifies no one.
      firePropertyChange(ZOOM_PROPERTY, (int) Math.round(old * 1000), (int) Math.round(newScale * 1000));
      repaint();
   }

   /** The world point shown at the middle of the view. */
   public Point2D getCenter() {
      return new Point2D.Double(centerX, centerY);
   }

   public void setCenter(double x, double y) {
      centerX = x;
      centerY = y;
      repaint();
   }

   /** Shows the world rectangle as large as the view allows, at its middle. */
   public void setViewRect(double x, double y, double width, double height) {
      // The smaller ratio keeps the whole rectangle visible. For a view of 800 by 600 and a
      // rectangle of 400 by 100, the ratios are 2 and 6, so the scale becomes 2.
      setScale(Math.min(getWidth() / width, getHeight() / height));
      setCenter(x + width / 2, y + height / 2);
   }

   /** Zooms to the scale around the centre, at once or in ten steps of 20 ms. */
   public void zoomAt(final double newScale, final Point2D center, boolean animated) {
      if (zoomTimer != null) {
         zoomTimer.stop();
      }
      if (!animated) {
         setScale(newScale);
         setCenter(center.getX(), center.getY());
         return;
      }
      // The start scale and centre are captured once, so each step interpolates from fixed ends
      // rather than from the previous step.
      final double fromScale = scale;
      final Point2D from = getCenter();
      zoomTimer = new Timer(20, new ActionListener() {
         private int step;

         public void actionPerformed(ActionEvent e) {
            // t runs from 0.1 to 1.0. The scale changes geometrically, so going from 1 to 4 gives
            // 2 at step 5, while the centre moves linearly. At t = 1 the power returns newScale
            // exactly.
            double t = ++step / 10.0;
            setScale(fromScale * Math.pow(newScale / fromScale, t));
            setCenter(from.getX() + (center.getX() - from.getX()) * t,
               from.getY() + (center.getY() - from.getY()) * t);
            // The timer stops itself after the tenth tick, about 200 ms after it starts.
            if (step == 10) {
               ((Timer) e.getSource()).stop();
            }
         }
      });
      zoomTimer.start();
   }

   public void refresh() {
      repaint();
   }

   public Dimension getViewSize() {
      return getSize();
   }

   public Object getAutoscrollSupport() {
      return this;
   }

   public Insets getAutoscrollInsets() {
      return new Insets(AUTOSCROLL_INSET, AUTOSCROLL_INSET, AUTOSCROLL_INSET, AUTOSCROLL_INSET);
   }

   /** Scrolls by how far the point lies past the autoscroll insets. */
   public void autoscroll(java.awt.Point cursor) {
      // The first term is negative inside the left inset and the second is positive inside the
      // right one. With a width of 400, x = 5 gives -15, x = 395 gives 15, and any x from 20 to
      // 380 gives 0.
      int dx = Math.min(0, cursor.x - AUTOSCROLL_INSET) + Math.max(0, cursor.x - (getWidth() - AUTOSCROLL_INSET));
      int dy = Math.min(0, cursor.y - AUTOSCROLL_INSET) + Math.max(0, cursor.y - (getHeight() - AUTOSCROLL_INSET));
      scrollBy(dx, dy);
   }

   /** Moves the view by dx, dy view pixels. */
   public void scrollBy(int dx, int dy) {
      // Dividing by the scale turns pixels into world units: at scale 2, scrolling by 10 pixels
      // moves the centre 5 units.
      setCenter(centerX + dx / scale, centerY + dy / scale);
   }

   public double toWorldX(int viewX) {
      // This is the inverse of toViewX. With a width of 800, centerX of 100 and scale 2, view x
      // 500 maps to 100 + 100 / 2 = 150.
      return centerX + (viewX - getWidth() / 2.0) / scale;
   }

   public double toWorldY(int viewY) {
      return centerY + (viewY - getHeight() / 2.0) / scale;
   }

   private double toViewX(double x) {
      return (x - centerX) * scale + getWidth() / 2.0;
   }

   private double toViewY(double y) {
      return (y - centerY) * scale + getHeight() / 2.0;
   }

   /** A text's box in world units, centred on (x, y). */
   private Rectangle2D textBox(String text, double x, double y) {
      // The box is an estimate of 7 pixels per character and 14 pixels of height, divided by the
      // scale so that it keeps its size on screen. drawText measures the real font instead, so the
      // two can differ.
      double width = 7 * text.length() / scale;
      double height = 14 / scale;
      return new Rectangle2D.Double(x - width / 2, y - height / 2, width, height);
   }

   private Point edgeLabelCenter(Edge edge) {
      // Edge labels sit at the midpoint of the first segment of the edge's port list, the same
      // point paintComponent draws them at.
      Segment first = graph.getPortList(edge).get(0);
      return new Point((first.getStart().x + first.getEnd().x) / 2, (first.getStart().y + first.getEnd().y) / 2);
   }

   private Rectangle2D groupBox(NodeGroup group) {
      Rectangle2D box = null;
      for (Iterator it = group.nodes.iterator(); it.hasNext();) {
         GraphNode node = (GraphNode) it.next();
         // Each member box is grown by 10 world units on every side and merged into the union. For
         // a group with no nodes, null is returned.
         Rectangle2D r = new Rectangle2D.Double(graph.getX(node) - 10, graph.getY(node) - 10,
            graph.getWidth(node) + 20, graph.getHeight(node) + 20);
         box = box == null ? r : box.createUnion(r);
      }
      return box;
   }

   /**
    * Returns the items at the world point, front first: node labels (mask bit 16), edge labels
    * (32), nodes (1), edges (2) and groups (64), only the first one when firstOnly is set.
    */
   public ItemSet pick(double x, double y, int mask, boolean firstOnly) {
      // Hits are added in the loop order below, which sets the front-first order that callers see.
      ItemSet hits = new ItemSet();
      for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
         NodeLabelList nodeLabels = labels.nodeLabelsOf(nc.node());
         for (int i = 0; i < nodeLabels.size(); i++) {
            NodeLabel label = nodeLabels.get(i);
            if ((mask & 16) != 0 && textBox(label.getText(), graph.getCenterX(nc.node()),
                  graph.getCenterY(nc.node())).contains(x, y)) {
               hits.add(label);
            }
         }
      }
      for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
         Point at = edgeLabelCenter(ec.edge());
         EdgeLabelList edgeLabels = labels.edgeLabelsOf(ec.edge());
         for (int i = 0; i < edgeLabels.size(); i++) {
            EdgeLabel label = edgeLabels.get(i);
            if ((mask & 32) != 0 && textBox(label.getText(), at.x, at.y).contains(x, y)) {
               hits.add(label);
            }
         }
      }
      // Because the mask is tested in the loop condition, the node pass is skipped entirely when
      // bit 1 is clear.
      for (NodeCursor nc = graph.nodes(); (mask & 1) != 0 && nc.ok(); nc.next()) {
         if (new Rectangle2D.Double(graph.getX(nc.node()), graph.getY(nc.node()),
               graph.getWidth(nc.node()), graph.getHeight(nc.node())).contains(x, y)) {
            hits.add(nc.node());
         }
      }
      for (EdgeCursor ec = graph.edges(); (mask & 2) != 0 && ec.ok(); ec.next()) {
         PortList path = graph.getPortList(ec.edge());
         // An edge is hit when the point lies within 3 view pixels of a segment, which is 3 /
         // scale world units. The break adds each edge only once.
         for (int i = 0; i + 1 < path.size(); i++) {
            Segment segment = path.get(i);
            if (Line2D.ptSegDist(segment.getStart().x, segment.getStart().y, segment.getEnd().x,
                  segment.getEnd().y, x, y) <= 3 / scale) {
               hits.add(ec.edge());
               break;
            }
         }
      }
      for (Iterator it = labels.groups.iterator(); (mask & 64) != 0 && it.hasNext();) {
         NodeGroup group = (NodeGroup) it.next();
         if (groupBox(group).contains(x, y)) {
            hits.add(group);
         }
      }
      // All hits are gathered first, then trimmed to the frontmost one.
      if (firstOnly && hits.size() > 1) {
         hits.subList(1, hits.size()).clear();
      }
      return hits;
   }

   protected void paintComponent(Graphics g) {
      Graphics2D gfx = (Graphics2D) g;
      // Painting runs back to front: background, group outlines, edges with their labels, then
      // filled nodes over the edge ends, and node labels last.
      gfx.setColor(Color.WHITE);
      gfx.fillRect(0, 0, getWidth(), getHeight());
      gfx.setColor(Color.LIGHT_GRAY);
      for (Iterator it = labels.groups.iterator(); it.hasNext();) {
         Rectangle2D box = groupBox((NodeGroup) it.next());
         gfx.draw(new Rectangle2D.Double(toViewX(box.getX()), toViewY(box.getY()),
            box.getWidth() * scale, box.getHeight() * scale));
      }
      gfx.setColor(Color.BLACK);
      for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
         PortList path = graph.getPortList(ec.edge());
         for (int i = 0; i + 1 < path.size(); i++) {
            Segment segment = path.get(i);
            gfx.draw(new Line2D.Double(toViewX(segment.getStart().x), toViewY(segment.getStart().y),
               toViewX(segment.getEnd().x), toViewY(segment.getEnd().y)));
         }
         Point at = edgeLabelCenter(ec.edge());
         EdgeLabelList edgeLabels = labels.edgeLabelsOf(ec.edge());
         for (int i = 0; i < edgeLabels.size(); i++) {
            drawText(gfx, edgeLabels.get(i).getText(), at.x, at.y);
         }
      }
      for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
         GraphNode node = nc.node();
         Rectangle2D box = new Rectangle2D.Double(toViewX(graph.getX(node)), toViewY(graph.getY(node)),
            graph.getWidth(node) * scale, graph.getHeight(node) * scale);
         gfx.setColor(new Color(255, 230, 180));
         gfx.fill(box);
         gfx.setColor(Color.BLACK);
         gfx.draw(box);
         NodeLabelList nodeLabels = labels.nodeLabelsOf(node);
         for (int i = 0; i < nodeLabels.size(); i++) {
            drawText(gfx, nodeLabels.get(i).getText(), graph.getCenterX(node), graph.getCenterY(node));
         }
      }
   }

   private void drawText(Graphics2D gfx, String text, double x, double y) {
      int width = gfx.getFontMetrics().stringWidth(text);
      // The text is centred horizontally on the point, with its baseline 5 pixels below it.
      gfx.drawString(text, (float) (toViewX(x) - width / 2.0), (float) (toViewY(y) + 5));
   }
}
