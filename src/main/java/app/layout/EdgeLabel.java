/*
 * Holds an edge label's placement, provider and preferred placement, all fixed when it is made,
 * and a parameter that setParameter alone can change.
 */
package app.layout;

import app.geom.LabelPlacement;

/**
 *  A label of an edge: its placement, the provider that computes it from a
 *  parameter, and its preferred placement.
 **/
public class EdgeLabel implements Element {

    private final LabelPlacement placement;
    private final EdgeLabelProvider provider;
    /**
     * Untyped, matching the Object parameter that EdgeLabelProvider's createParameter returns and
     * getPlacement takes.
     */
    private Object parameter;
    private final PreferredPlacement preferredPlacement;

    public EdgeLabel(LabelPlacement placement, EdgeLabelProvider provider, Object parameter,
        PreferredPlacement preferredPlacement) {
        this.placement = placement;
        this.provider = provider;
        this.parameter = parameter;
        this.preferredPlacement = preferredPlacement;
    }

    public LabelPlacement getPlacement() {
        return placement;
    }

    public EdgeLabelProvider getProvider() {
        return provider;
    }

    public Object getParameter() {
        return parameter;
    }

    /**
     * Replacing the parameter leaves the stored placement as it was, since nothing here recomputes
     * it.
     */
    public void setParameter(Object parameter) {
        this.parameter = parameter;
    }

    public PreferredPlacement getPreferredPlacement() {
        return preferredPlacement;
    }
}
