/*
 * Mirrors add and remove events for one Wrapper into its WrapperHost's wrapper collection and the
 * host's optional listener; the listener hears of an add before the collection changes and of a
 * removal after.
 */
package app.table;

class WrapperListener implements Listener {

  private final Wrapper wrapper;
  private final WrapperHost owner;

  WrapperListener(WrapperHost owner, Wrapper wrapper)
  {
    this.owner = owner;
    this.wrapper = wrapper;
  }

  public void onRemove() {
    WrapperHost.getWrappers(this.owner).remove(this.wrapper);
    if (this.owner.listener != null)
      this.owner.listener.wrapperRemoved(this.wrapper);
  } 

  public void onAdd() {
    if (this.owner.listener != null)
      this.owner.listener.wrapperAdded(this.wrapper);
    WrapperHost.getWrappers(this.owner).add(this.wrapper);
  }
}
