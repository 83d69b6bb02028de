package app.layout.stage;

/**
 *  A layouter that runs as a stage of a larger layout.
 **/
public interface Layouter extends app.layout.Layouter {
}
