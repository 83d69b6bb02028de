package app.layout.compact;

/**
 * A force layout's model of its graph.
 */
class LayoutModel {

  private final LayoutData data;

  LayoutModel( LayoutData data ) {
    this.data = data;
  }

  LayoutData getLayoutData() {
    return data;
  }
}
