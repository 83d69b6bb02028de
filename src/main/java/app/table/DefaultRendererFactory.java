package app.table;

import app.util.RendererFactory;

/**
 * The renderer factory of the view helpers.
 */
class DefaultRendererFactory implements RendererFactory {
}
