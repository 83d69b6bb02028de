package app.util;

/**
 *  Makes the renderers of a view.
 **/
public interface RendererFactory {
}
