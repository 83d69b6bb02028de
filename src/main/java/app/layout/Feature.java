package app.layout;

/**
 *  What an edge element carries: a label marker or a choice.
 **/
public interface Feature {
}
