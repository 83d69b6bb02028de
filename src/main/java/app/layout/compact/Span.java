package app.layout.compact;

/**
 * A lane of the grid as BoundsSolver reads it; see BoundaryAdapter for which value each member
 * stands for.
 */
interface Span {

    double getPosition();

    double getSize();

    double getEnd();

    void setEnd(double end);

    double getStart();

    void setStart(double start);

    double getLength();
}
