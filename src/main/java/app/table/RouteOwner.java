package app.table;

/**
 * Owns rows of route items, which WeightComparator orders by weight.
 */
interface RouteOwner {
}
