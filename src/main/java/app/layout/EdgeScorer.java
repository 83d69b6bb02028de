package app.layout;

/**
 *  Scores layout requests.
 **/
public interface EdgeScorer {

    /**
     *  Returns the score of the request; higher is better.
     **/
    double score(LayoutRequest request);
}
