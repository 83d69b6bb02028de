package app.layout.compact;

import app.layout.partition.WeightedItem;

/**
 * Presents a row of the grid as a Span, with the mapping of BoundaryAdapter.
 */
class WeightedItemAdapter extends BoundaryAdapter {

    WeightedItemAdapter(WeightedItem item) {
        super(item);
    }
}
