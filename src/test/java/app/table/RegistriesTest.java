/*
 * Tests registries held by one Channel. A ConfigRegistry stores named handler maps only when
 * required handler types are present, and GenericRealizerConfigs does the same for realizer
 * components. Attaching or applying a named entry runs its initializer once for each target, and
 * lookups by an unknown name give null. The last test checks helpers that detach owners, report
 * wrapper changes and order Flags by weight.
 */
package app.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import a.k.j7;
import a.k.jH;
import app.graph.Path;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class RegistriesTest {

    private final Channel channel = new Channel();

    @Test
    void configRegistryKeepsNamedRouteConfigurationsAndAttachesThem() {
        // Asking twice gives the same registry, so configs added through one call are seen through
        // the next.
        ConfigRegistry registry = channel.getConfigRegistry();
        assertSame(registry, channel.getConfigRegistry());
        // addConfig throws IllegalArgumentException when HitTester or BendHandler is missing, and
        // a refused config leaves no name behind.
        Map handlers = registry.getDefaultHandlers();
        handlers.remove(HitTester.class);
        assertThrows(IllegalArgumentException.class, () -> registry.addConfig("bad", handlers));
        handlers.put(HitTester.class, new DefaultPathCalculator());
        handlers.remove(BendHandler.class);
        assertThrows(IllegalArgumentException.class, () -> registry.addConfig("bad", handlers));
        assertTrue(registry.getConfigNames().isEmpty());

        // A new call to getDefaultHandlers gives a complete map again, since "plain" is accepted
        // with it. The map gets an initializer that records each holder and a hit tester that
        // keeps its path and then delegates.
        Map parts = registry.getDefaultHandlers();
        List<ClassHolder> initialized = new ArrayList<>();
        parts.put(ConfigInitializer.class, (ConfigInitializer) initialized::add);
        final GeneralPath[] drawn = new GeneralPath[1];
        HitTester calculator = new HitTester() {
            public byte hitTest(EdgeLabelList labels, HitContext bends, GeneralPath path, Point2D source, Point2D target) {
                drawn[0] = path;
                return new DefaultPathCalculator().hitTest(labels, bends, path, source, target);
            }
        };
        parts.put(HitTester.class, calculator);
        registry.addConfig("plain", parts);
        assertTrue(registry.getConfigNames().contains("plain"));
        // getConfigPart returns the stored tester for HitTester, while a DefaultBendHandler key
        // and the unknown name "other" both give null.
        assertSame(calculator, registry.getConfigPart("plain", HitTester.class));
        assertNull(registry.getConfigPart("plain", DefaultBendHandler.class));
        assertNull(registry.getConfigPart("other", HitTester.class));

        // The path handed to the hit tester starts at (0, 0), reaches (10, 0) next and spans 20 in
        // height, so the list supplies the bend between the two end points.
        ClassHolder holder = new ClassHolder(new Point2D.Double(0, 0), new Point2D.Double(10, 20),
            List.of(new Point2D.Double(10, 0)));
        // Attaching the same name twice runs the initializer only once for this holder.
        registry.attachConfig(holder, "plain");
        registry.attachConfig(holder, "plain");
        assertEquals(List.of(holder), initialized);
        double[] bend = new double[6];
        // Steps past the first point and reads the second point's coordinates into bend.
        PathIterator points = drawn[0].getPathIterator(null);
        points.next();
        points.currentSegment(bend);
        assertEquals(10, bend[0], 1e-9);
        assertEquals(0, bend[1], 1e-9);
        assertEquals(20, drawn[0].getBounds2D().getHeight(), 1e-9);
        // Attaching an unregistered name throws rather than doing nothing.
        assertThrows(IllegalArgumentException.class, () -> registry.attachConfig(holder, "other"));
        registry.removeConfig("plain");
        assertFalse(registry.getConfigNames().contains("plain"));
    }

    @Test
    void realizerConfigsApplyTheirComponentsToRealizers() {
        GenericRealizerConfigs configs = channel.getRealizerConfigs();
        List<NodeRealizer> updated = new ArrayList<>();
        // An empty anonymous j7, used only to check that getComponent returns the same object.
        j7 component = new j7() {
        };
        Map components = configs.newMap();
        components.put(jH.class, (jH) updated::add);
        components.put(j7.class, component);
        configs.defineConfiguration("round", components);
        assertSame(component, configs.getComponent("round", j7.class));
        assertNull(configs.getComponent("round", String.class));
        assertNull(configs.getComponent("square", j7.class));

        // validate() marks the realizer valid first, so the false from isValid below shows that
        // applying the configuration invalidated it.
        NodeRealizer realizer = new NodeRealizer();
        realizer.validate();
        // Applying twice still calls the jH entry only once for this realizer.
        configs.applyConfiguration(realizer, "round");
        configs.applyConfiguration(realizer, "round");
        assertEquals(List.of(realizer), updated);
        assertFalse(realizer.isValid());
        // An unknown name throws, and the message ends with that name in double quotes.
        IllegalArgumentException unknown = assertThrows(IllegalArgumentException.class,
            () -> configs.applyConfiguration(realizer, "square"));
        assertTrue(unknown.getMessage().endsWith("\"square\""));
        configs.removeConfiguration("round");
        assertTrue(configs.getConfigurationNames().isEmpty());
    }

    @Test
    void smallHelpersDetachMirrorAndOrder() {
        // OwnerDetachVisitor clears the owner only when it matches the visitor's owner; a
        // different owner is left in place.
        ShapeOwner owner = new ShapeOwner() {
        };
        OwnedNode graph = new OwnedNode();
        graph.setOwner(owner);
        new OwnerDetachVisitor(owner).visit(graph);
        assertNull(graph.getOwner());
        ShapeOwner other = new ShapeOwner() {
        };
        graph.setOwner(other);
        new OwnerDetachVisitor(owner).visit(graph);
        assertSame(other, graph.getOwner());

        WrapperHost host = new WrapperHost();
        // Both callbacks see a count of 0, so wrapperAdded runs before the wrapper joins the
        // host's list and wrapperRemoved runs after it leaves.
        List<String> heard = new ArrayList<>();
        host.listener = new HostListener() {
            public void wrapperAdded(Wrapper w) {
                heard.add("added with " + WrapperHost.getWrappers(host).size());
            }

            public void wrapperRemoved(Wrapper w) {
                heard.add("removed with " + WrapperHost.getWrappers(host).size());
            }
        };
        Wrapper wrapper = new Wrapper();
        host.track(wrapper);
        wrapper.add();
        assertTrue(WrapperHost.getWrappers(host).contains(wrapper));
        wrapper.remove();
        assertEquals(List.of("added with 0", "removed with 0"), heard);

        // The comparator orders Flags by their third argument, even when it is built with null: 3
        // against 1 gives a positive result, and equal weights give 0.
        WeightComparator byWeight = new WeightComparator(null);
        assertTrue(byWeight.compare(new Flags(null, new Path(), 3), new Flags(null, new Path(), 1)) > 0);
        assertEquals(0, byWeight.compare(new Flags(null, new Path(), 2), new Flags(null, new Path(), 2)));
    }
}
