package app.layout;

/**
 *  An element of a layout request: a port or an edge element.
 **/
public interface Element {
}
