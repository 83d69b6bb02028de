package app.layout;

/**
 *  A feature whose request value is a Measure.
 **/
public class LabelMarker implements Feature {
}
