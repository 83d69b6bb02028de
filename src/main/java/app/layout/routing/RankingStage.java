package app.layout.routing;

/**
 * The stage that ranks routing items; PriorityComparator orders items by the ranks it reads.
 */
class RankingStage {
}
