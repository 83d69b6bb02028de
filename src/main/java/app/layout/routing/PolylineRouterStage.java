/*
 * Bundles edges that share a source-side or target-side grouping value at the same node into
 * EdgeGroups while a router runs, so that grouped edges are routed together. On attach, if either
 * grouping value set exists, installRoutes builds the groups and reverses target-grouped edges so
 * every group starts at one shared node. It also swaps the graph's layout values for hook objects
 * that read this stage's saved values, and wraps grouped edges' costs in EdgeDescriptors. During
 * routing, onEdgeChanged tracks the group of the edge being routed; onEdgeUpdate, routeGroups,
 * addCandidates and getEdgeCost then share that group and the two replacement caches. onDetach
 * puts the saved values back and turns reversed edges around again, so it must follow onAttach.
 */
package app.layout.routing;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.GraphNode;
import app.graph.LayoutValues;
import app.graph.Path;
import app.layout.LayoutCleaner;
import app.layout.LayoutGraph;
import app.layout.Spec;
import app.util.MapFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import static app.layout.LayoutKeys.PATH_KEY;
import static app.layout.LayoutKeys.SELECTION_KEY;
import static app.layout.LayoutKeys.SOURCE_KEY;
import static app.layout.LayoutKeys.TARGET_KEY;
import static app.layout.routing.RoutingKeys.GROUP_KEY;

class PolylineRouterStage extends BaseRouterStage {
  /**
   * Maps each rebundled Layout copy to the Layout it was made from; filled by replaceEdges and
   * cleared whenever the routed group changes.
   */
  private final HashMap replacedEdges;
  /**
   * Maps a ConnectorKey to the Layouts in that key that are keys of replacedEdges, as gathered by
   * collectEdges; relocateBends and findCandidate walk these lists.
   */
  private final HashMap edgesByBundle;
  /**
   * True for each edge that installRoutes reversed because it was grouped at its target;
   * restoreDescriptors reads it to reverse those edges back, then drops it.
   */
  private EdgeMap reversedFlags;
  /**
   * Group of the edge now being routed, or null when that edge is ungrouped; set by onEdgeChanged
   * and read by the cost and candidate hooks.
   */
  private EdgeGroup currentGroup;
  private EdgeGroup previousGroup;
  /**
   * Fixed in onAttach; when false every routing hook returns at once and onDetach leaves the graph
   * untouched.
   */
  private boolean routingActive;
  /**
   * These hold the values that were on the graph before the hooks replaced them;
   * restoreDescriptors puts each one back, or removes the key when the saved value was null.
   */
  private LayoutValues savedSourceLayout;
  private LayoutValues savedTargetLayout;
  private LayoutValues savedPathLayout;
  private LayoutValues savedSelectionLayout;
  private LayoutValues savedNodeLayout;
  private LayoutValues savedEdgeLayout;
  private LayoutValues savedDescriptors;

  PolylineRouterStage() {
    super();
    this.replacedEdges = new HashMap();
    this.edgesByBundle = new HashMap();
  }

  protected void onAttach(Router router) {
    super.onAttach(router);

    LayoutGraph g = router.getGraph();
    // Grouping is active only when at least one of the two grouping value sets is registered on
    // the graph.
    this.routingActive = (g.getValues(SOURCE_KEY) != null) || (g.getValues(TARGET_KEY) != null);
    if (this.routingActive) {
      installRoutes();
    }
  }

  protected void onDetach() {
    if (this.routingActive) {
      // Runs before the base detach because it still needs getRouter() to reach the graph.
      restoreDescriptors();

      clearCaches();

      this.previousGroup = null;
      this.currentGroup = null;
    }

    super.onDetach();
  }

  /**
   * An edge joins a source group when another out-edge of its source carries the identical source
   * value; otherwise it joins a target group when another in-edge of its target carries the
   * identical target value. For example, edges a->x and b->x that share target value T form one
   * group at x, and both are reversed.
   */
  private void installRoutes()
  {
    LayoutGraph g = getRouter().getGraph();
    LayoutValues sourceLayout = g.getValues(SOURCE_KEY);
    LayoutValues targetLayout = g.getValues(TARGET_KEY);
    EdgeMap map = MapFactory.createEdgeMap();
    HashMap groups = new HashMap();
    g.setValues(GROUP_KEY, map);

    EdgeList shadowed = new EdgeList();
    EdgeCursor ec = g.edges(); while (ec.valid()) {
      Edge shadow = ec.edge();
      EdgeGroup entry = null;

      // Source grouping takes precedence: the target value is only examined when no source group
      // was formed.
      if ((sourceLayout != null) && (sourceLayout.get(shadow) != null)) {
        Object o = sourceLayout.get(shadow);
        if (hasSharedValue(shadow, o, sourceLayout, true)) {
          entry = new EdgeGroup(shadow.source(), o, false);
        }
      }

      if ((entry == null) && (targetLayout != null) && (targetLayout.get(shadow) != null)) {
        Object o = targetLayout.get(shadow);
        if (hasSharedValue(shadow, o, targetLayout, false)) {
          entry = new EdgeGroup(shadow.target(), o, true);
          // Only target-grouped edges are collected for reversal below.
          shadowed.add(shadow);
        }
      }

      if (entry != null) {
        // The first entry built for a node and value becomes the shared instance; later equal
        // entries are discarded and their edge is added to that instance.
        if (groups.containsKey(entry)) {
          entry = (EdgeGroup)groups.get(entry);
        } else {
          groups.put(entry, entry);
        }
        EdgeGroup.edgesOf(entry).add(shadow);
        map.set(shadow, entry);
      }
      ec.next();
    }

    this.reversedFlags = MapFactory.createEdgeMap();
    // Edges grouped at their target are reversed while routing; restoreDescriptors turns them back.
    ec = shadowed.edges(); while (ec.valid()) {
      Edge e = ec.edge();

      g.reverseEdge(e);
      // The edge's layout is reversed together with the edge so that its points keep matching the
      // new direction.
      LayoutCleaner.reverse(g.getLayout((Object) e));

      this.reversedFlags.setBool(e, true);
      ec.next();
    }
    // The current values are saved before the setValues calls below overwrite them; the hooks and
    // restoreDescriptors read these saved values.
    this.savedSelectionLayout = g.getValues(SELECTION_KEY);
    this.savedPathLayout = g.getValues(PATH_KEY);
    this.savedNodeLayout = g.getValues(Spec.NODE_KEY);
    this.savedEdgeLayout = g.getValues(Spec.EDGE_KEY);
    this.savedSourceLayout = sourceLayout;
    this.savedTargetLayout = targetLayout;
    this.savedDescriptors = g.getValues("y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY");

    g.setValues(PATH_KEY, new PathLayoutHook(this));
    g.setValues(SELECTION_KEY, new SelectionLayoutHook(this));
    g.setValues(Spec.NODE_KEY, new NodeLayoutHook(this));
    g.setValues(Spec.EDGE_KEY, new EdgeLayoutHook(this));
    g.setValues(SOURCE_KEY, new SourceLayoutHook(this));
    g.setValues(TARGET_KEY, new TargetLayoutHook(this));

    EdgeMap descriptors = MapFactory.createEdgeMap();
    EdgeCursor cursor = g.edges(); while (cursor.valid()) {
      Edge edge = cursor.edge();
      EdgeCost defaultEdgeCost = getRouter().getConfiguration().getDescriptor(edge);
      // Grouped edges get an EdgeDescriptor that wraps the configured cost and the edge's reversal
      // flag; ungrouped edges keep the configured cost unchanged.
      if (map.get(edge) != null)
        descriptors.set(edge, new EdgeDescriptor(this, defaultEdgeCost, edge, this.reversedFlags.getBool(edge)));
      else {
        descriptors.set(edge, defaultEdgeCost);
      }
      cursor.next();
    }
    g.setValues("y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY", descriptors);
  }

  /**
   * Returns true when some other edge leaving e's source (source true) or entering e's target
   * (source false) holds the very same value object in info. Comparison is by reference, so equal
   * but distinct objects do not match, and an edge alone at its node gives false.
   */
  private static boolean hasSharedValue(Edge e, Object vk, LayoutValues info, boolean source) {
    Edge other;
    for (EdgeCursor ec = source ? e.source().outEdges() : e.target().inEdges(); ec.valid(); ec.next()) {
      other = ec.edge();
      if ((other != e) && (info.get(other) == vk))
        return true;
    }
    return false;
  }

  /**
   * Puts the values back first, then flips the recorded edges and their layouts back, then removes
   * the group map and drops reversedFlags. It therefore needs the reversedFlags set by
   * installRoutes and runs once per attach.
   */
  private void restoreDescriptors()
  {
    LayoutGraph g = getRouter().getGraph();

    if (this.savedPathLayout != null) {
      g.setValues(PATH_KEY, this.savedPathLayout);
      this.savedPathLayout = null;
    } else {
      g.removeValues(PATH_KEY);
    }

    if (this.savedSelectionLayout != null) {
      g.setValues(SELECTION_KEY, this.savedSelectionLayout);
      this.savedSelectionLayout = null;
    } else {
      g.removeValues(SELECTION_KEY);
    }

    if (this.savedNodeLayout != null) {
      g.setValues(Spec.NODE_KEY, this.savedNodeLayout);
      this.savedNodeLayout = null;
    } else {
      g.removeValues(Spec.NODE_KEY);
    }

    if (this.savedEdgeLayout != null) {
      g.setValues(Spec.EDGE_KEY, this.savedEdgeLayout);
      this.savedEdgeLayout = null;
    } else {
      g.removeValues(Spec.EDGE_KEY);
    }

    if (this.savedSourceLayout != null) {
      g.setValues(SOURCE_KEY, this.savedSourceLayout);
      this.savedSourceLayout = null;
    } else {
      g.removeValues(SOURCE_KEY);
    }

    if (this.savedTargetLayout != null) {
      g.setValues(TARGET_KEY, this.savedTargetLayout);
      this.savedTargetLayout = null;
    } else {
      g.removeValues(TARGET_KEY);
    }

    if (this.savedDescriptors != null) {
      g.setValues("y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY", this.savedDescriptors);
      this.savedDescriptors = null;
    } else {
      g.removeValues("y.layout.router.polyline.EdgeRouter.EDGE_LAYOUT_DESCRIPTOR_DPKEY");
    }

    EdgeCursor ec = g.edges(); while (ec.valid()) {
      Edge e = ec.edge();
      if (this.reversedFlags.getBool(e)) {
        g.reverseEdge(e);
        LayoutCleaner.reverse(g.getLayout((Object) e));
      }
      ec.next();
    }
    g.removeValues(GROUP_KEY);
    this.reversedFlags = null;
  }

  /**
   * For each distinct group on the route, in first-seen order, sets the group cost to the largest
   * member cost. That is the source-side cost, or the target-side cost for a reversed edge; member
   * costs 2.0 and 3.5 give 3.5. It then adds to the group every layout in the members' connectors
   * that is not at a port of the edge's target. The settled flag limits this to once per group.
   */
  protected void assignBends(Route route)
  {
    super.assignBends(route);

    if (!this.routingActive) {
      return;
    }

    Router r = getRouter();
    LayoutGraph g = r.getGraph();

    LayoutValues groupInfo = g.getValues(GROUP_KEY);
    if (groupInfo == null) {
      return;
    }

    // The set removes duplicate groups while the list keeps them in route order.
    HashSet set = new HashSet();
    ArrayList groups = new ArrayList(2);
    EdgeCursor ec = route.edges(); while (ec.valid()) {
      EdgeGroup group = (EdgeGroup)groupInfo.get(ec.edge());
      if ((group != null) && (set.add(group))) {
        groups.add(group);
      }
      ec.next();
    }

    EdgeCost defaultEdgeCost = r.getConfiguration().getDefaultDescriptor();
    Iterator git = groups.iterator(); while (git.hasNext()) {
      EdgeGroup group = (EdgeGroup)git.next();
      while (!EdgeGroup.isSettled(group))
      {
        double cost = 0.0D;
        for (int i = 0; i < EdgeGroup.edgesOf(group).size(); i++) {
          Edge e = (Edge)EdgeGroup.edgesOf(group).get(i);
          boolean reversed = this.reversedFlags.getBool(e);
          EdgeCost descriptor = this.savedDescriptors != null ? (EdgeCost)this.savedDescriptors.get(e) : defaultEdgeCost;
          if (descriptor == null) {
            descriptor = defaultEdgeCost;
          }
          cost = Math.max(cost, reversed ? descriptor.getTargetCost() : descriptor.getSourceCost());
        }

        EdgeGroup.setCost(group, cost);

        for (int i = 0; i < EdgeGroup.edgesOf(group).size(); i++) {
          Edge e = (Edge)EdgeGroup.edgesOf(group).get(i);

          // Ignored edges, edges without a connector and connectors without a layout set add no
          // layouts.
          boolean skip = r.getConfiguration().isIgnored(e, (Graph) g);
          if (skip)
            continue;
          Connector c = route.getConnectors().findConnector(e);
          if (c == null)
            continue;
          if (c.layoutSet == null) {
            continue;
          }
          ArrayList layouts = c.layoutSet.toList();
          for (int j = 0; j < layouts.size(); j++) {
            Layout cand = (Layout)layouts.get(j);
            // A layout is skipped when its node's target or source port list holds the edge's
            // target.
            boolean isGroupMember = isRouteMember(cand.getNode(), e.target());
            if (isGroupMember) {
              continue;
            }
            group.addLayout(cand);
          }
        }

        EdgeGroup.setSettled(group, true);
      }
    }
  }

  protected void onEdgeChanged(Route route)
  {
    super.onEdgeChanged(route);

    if (!this.routingActive) {
      return;
    }
    Router r = getRouter();
    LayoutValues groupInfo = r.getGraph().getValues(GROUP_KEY);

    this.currentGroup = ((EdgeGroup)groupInfo.get(route.getEdge()));
    // The caches survive only while consecutive edges belong to equal groups; an ungrouped edge or
    // a change of group empties them.
    if ((this.currentGroup == null) || (this.previousGroup == null) || (!this.previousGroup.equals(this.currentGroup))) {
      clearCaches();
    }
    this.previousGroup = this.currentGroup;
  }

  private void clearCaches() {
    this.replacedEdges.clear();
    this.edgesByBundle.clear();
  }

  protected void onEdgeUpdate(Route route) {
    if (!this.routingActive) {
      return;
    }
    // Only grouped edges have layouts replaced.
    if (this.currentGroup != null)
      replaceEdges(route);
  }

  protected void routeGroups(Route route)
  {
    if (!this.routingActive) {
      return;
    }

    // The order is fixed: collect the groups, swap copies back into keys, carry their bundles
    // over, then build segments.
    List groups = collectGroups(route);

    relocateBends(groups);

    copyEdgeData(groups);

    buildSegments(route, groups);
  }

  /**
   * Deduplicates the groups of the route's edges in first-seen order; returns an empty list when
   * no group map is present.
   */
  private List collectGroups(Route route) {
    HashSet set = new HashSet();
    ArrayList groups = new ArrayList(2);

    LayoutValues groupInfo = getRouter().getGraph().getValues(GROUP_KEY);
    EdgeCursor ec = route.edges(); while (ec.valid()) {
      Edge e = ec.edge();
      if ((groupInfo != null) && (groupInfo.get(e) != null) && (set.add(groupInfo.get(e)))) {
        groups.add(groupInfo.get(e));
      }
      ec.next();
    }

    return groups;
  }

  /**
   * For every member edge whose key has cached copies, each copy in the key is replaced by the
   * layout it was made from. The next layout's predecessor is then pointed at that replacement so
   * the chain stays linked; the last layout in the key has no successor to update.
   */
  private void relocateBends(List groups)
  {
    Iterator git = groups.iterator(); EdgeGroup group;
    Iterator lit;
    while (git.hasNext()) {
      group = (EdgeGroup)git.next();
      for (int i = 0; i < EdgeGroup.edgesOf(group).size(); i++) {
        Edge e = (Edge)EdgeGroup.edgesOf(group).get(i);
        ConnectorKey key = getLayouter().getResults().getKey(e);
        if ((key != null) && (this.edgesByBundle.containsKey(key)))
        {
          for (lit = ((List)this.edgesByBundle.get(key)).iterator(); lit.hasNext();)
          {
            Layout layout = (Layout)lit.next();
            Layout nlayout = (Layout)this.replacedEdges.get(layout);
            int pos = key.indexOf(layout);
            key.set(pos, nlayout);
            if (key.size() > pos + 1)
            {
              key.get(pos + 1).setPredecessor(nlayout);
            }
          }
        }
      }
    }
  }

  /**
   * For each group layout that is a replacement copy, gives the layout it was made from the copy's
   * bundle, so the chosen bundle survives after the copy is swapped out.
   */
  private void copyEdgeData(List groups)
  {
    Iterator git = groups.iterator(); while (git.hasNext()) {
      EdgeGroup group = (EdgeGroup)git.next();
      List layouts = EdgeGroup.layoutsOf(group);
      if (layouts.isEmpty())
        continue;
      Iterator lit = layouts.iterator(); while (lit.hasNext()) {
        Layout layout = (Layout)lit.next();
        if (this.replacedEdges.containsKey(layout)) {
          Layout orig = (Layout)this.replacedEdges.get(layout);
          orig.setBundle(layout.getBundle());
        }
      }
    }
  }

  /**
   * Repeatedly takes the first remaining key and gathers each key whose first layout equals it, or
   * sits at the same node in the same direction and, when the direction is non-null, in the same
   * bundle. Two or more gathered connectors are split breadth first with the configured sorter.
   * For example, with keys k1, k2 and k3, where k3 starts at another node, the first pass splits
   * k1 and k2, and the second takes k3 alone without splitting.
   */
  private void buildSegments(Route route, List groups)
  {
    Sorter sorter = getRouter().getConfiguration().getSorter();

    Iterator git = groups.iterator(); while (git.hasNext()) {
      EdgeGroup group = (EdgeGroup)git.next();
      ArrayList keys = new ArrayList(EdgeGroup.edgesOf(group).size());

      for (int i = 0; i < EdgeGroup.edgesOf(group).size(); i++) {
        Edge e = (Edge)EdgeGroup.edgesOf(group).get(i);
        ConnectorKey key = route.getResults().getKey(e);
        // Falls back to the connectors' lookup when the results have no key for the edge; edges
        // with neither are left out.
        if (key == null) {
          key = route.getConnectors().keyOf(e);
        }
        if (key != null) {
          keys.add(key);
        }
      }
      while (!keys.isEmpty()) {
        ArrayList layouts = new ArrayList(keys.size());
        ArrayList currentKeys = new ArrayList(keys.size());
        Layout first = null;

        for (int i = 0; i < keys.size(); i++) {
          ConnectorKey key = (ConnectorKey)keys.get(i);
          Layout layout = key.get(0);
          if (first == null) {
            first = layout;
            currentKeys.add(key);
            layouts.add(route.getConnectors().getConnector(key));
          }
          else if ((first.equals(layout)) || ((first.getNode().equals(layout.getNode())) && (first.getDirection() == layout.getDirection()) && ((first.getDirection() == null) || (first.getBundle().sameAs(layout.getBundle())))))
          {
            layouts.add(route.getConnectors().getConnector(key));
            currentKeys.add(key);
          }
        }
        int size;
        if (layouts.size() > 1) {
          Path vec = new Path();
          vec.add(new SegmentSplit(layouts, 0, sorter));
          // vec is used as a queue: each split's output is appended and processed in turn until no
          // split yields more.
          while (!vec.isEmpty()) {
            SegmentSplit ssplit = (SegmentSplit)vec.remove(0);
            Path splits = ssplit.split();
            size = splits.size();
            if (size > 0)
              vec.append(splits);
          }
        }
        size = keys.size();
        // When every remaining key was gathered, the list is cleared directly instead of being
        // filtered.
        if (size == currentKeys.size()) {
          keys.clear();
        }
        else keys.removeAll(currentKeys);
      }
    }
  }

  /**
   * Charges the model's group penalty for a layout outside the current group's member layouts, but
   * only once the group has layouts; ungrouped edges and empty groups cost 0.
   */
  protected double getEdgeCost(Layout layout)
  {
    if ((this.currentGroup != null) && (!EdgeGroup.layoutsOf(this.currentGroup).isEmpty()) && (!EdgeGroup.memberLayoutsOf(this.currentGroup).contains(layout)))
    {
      return getRouter().getConfiguration().getGroupPenalty();
    }
    return 0.0D;
  }

  protected void addCandidates(List layouts) {
    if (!this.routingActive) {
      return;
    }
    if (this.currentGroup != null) {
      // Each group layout is unmarked before being offered, so that it counts as a fresh
      // candidate.
      Iterator lit = EdgeGroup.layoutsOf(this.currentGroup).iterator(); while (lit.hasNext()) {
        Layout layout = (Layout)lit.next();
        layout.setMarked(false);
        layouts.add(layout);
      }
    }
  }

  /**
   * For each inner layout of the routed edge's key, resolved back to its original, asks the
   * connector for its candidate's bundle. If the bundle matches, the key's layout joins the group.
   * Otherwise a copy of the original with the candidate's bundle replaces it in the group and is
   * recorded in replacedEdges.
   */
  private void replaceEdges(Route route)
  {
    ConnectorKey key = route.getResults().getKey(route.getEdge());
    if (key == null) {
      return;
    }
    ArrayList layouts = new ArrayList(key.size());
    HashMap orgmap = new HashMap();
    collectEdges(route, layouts, orgmap);

    for (int i = 0; i < layouts.size(); i++) {
      Layout l = (Layout)layouts.get(i);
      Layout organicLayout = (Layout)orgmap.get(l);
      Bundle b = findCandidate(key, organicLayout).getBundle();
      if (b.sameAs(organicLayout.getBundle()))
      {
        this.currentGroup.addLayout(organicLayout);
      } else {
        Layout bl = new Layout(l);
        bl.setBundle(b);
        this.replacedEdges.put(bl, l);
        this.currentGroup.removeLayout(organicLayout);
        this.currentGroup.addLayout(bl);
      }
    }
  }

  /**
   * First asks the connector directly; failing that, searches the key's cached copies for the one
   * whose original equals l and returns that copy's candidate, or null when none matches.
   */
  private LayoutCandidate findCandidate(ConnectorKey key, Layout l)
  {
    Connector c = getLayouter().getConnectors().getConnector(key);
    LayoutCandidate lc = c.getCandidate(l);
    if (lc != null)
      return lc;
    Iterator it;
    Layout prev, current;
    for (it = ((List)this.edgesByBundle.get(key)).iterator(); it.hasNext();) {
      prev = (Layout)it.next();
      current = (Layout)this.replacedEdges.get(prev);
      if (current.equals(l))
      {
        lc = c.getCandidate(prev);
        return lc;
      }
    }
    return null;
  }

  /**
   * Resets each layout's cost to 0 and skips layouts at the route's start or end node. Copies
   * found in replacedEdges are listed under the key in edgesByBundle and resolved to their
   * original. The list receives the originals in key order, and orgmap maps each original back to
   * the key's entry.
   */
  private void collectEdges(Route route, List list, HashMap orgmap) {
    ConnectorKey key = route.getResults().getKey(route.getEdge());
    if (key == null) {
      return;
    }
    for (int i = 0; i < key.size(); i++) {
      Layout l = key.get(i);
      l.setCost(0.0D);

      Node node = l.getNode();
      if ((route.isStart(node)) || (route.isEnd(node))) {
        continue;
      }
      Layout ol = l;
      if (this.replacedEdges.containsKey(l))
        ol = (Layout)this.replacedEdges.get(l);
      if (l != ol) {
        List entry = (List)this.edgesByBundle.get(key);
        if (entry == null) {
          entry = new ArrayList(3);
          this.edgesByBundle.put(key, entry);
        }
        entry.add(l);
      }
      orgmap.put(ol, l);
      list.add(ol);
    }
  }

  /**
   * A missing port list counts as no match, so a node without either property gives false.
   */
  private boolean isRouteMember(Node context, GraphNode node) {
    List node2ports = getTargetPorts(context);
    if ((node2ports != null) && (node2ports.contains(node))) {
      return true;
    }
    node2ports = getSourcePorts(context);
    return (node2ports != null) && (node2ports.contains(node));
  }

  private List getSourcePorts(Node n) {
    return (List)n.getProperty(PortKeys.SOURCE_PORTS);
  }

  private List getTargetPorts(Node n) {
    return (List)n.getProperty(PortKeys.TARGET_PORTS);
  }

  /**
   * These static accessors give the hook objects read access to this stage's reversal flags and
   * saved values.
   */
  static EdgeMap reversedFlagsOf(PolylineRouterStage stage) {
    return stage.reversedFlags;
  }

  static LayoutValues savedSelectionLayoutOf(PolylineRouterStage stage) {
    return stage.savedSelectionLayout;
  }

  static LayoutValues savedPathLayoutOf(PolylineRouterStage stage) {
    return stage.savedPathLayout;
  }

  static LayoutValues savedEdgeLayoutOf(PolylineRouterStage stage) {
    return stage.savedEdgeLayout;
  }

  static LayoutValues savedNodeLayoutOf(PolylineRouterStage stage) {
    return stage.savedNodeLayout;
  }

  static LayoutValues savedTargetLayoutOf(PolylineRouterStage stage) {
    return stage.savedTargetLayout;
  }

  static LayoutValues savedSourceLayoutOf(PolylineRouterStage stage) {
    return stage.savedSourceLayout;
  }
}
