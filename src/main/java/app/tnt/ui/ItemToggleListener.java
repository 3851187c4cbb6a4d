package app.tnt.ui;

public interface ItemToggleListener<Item extends Identifiable> {
  /**
   * Receives the item and the boolean passed by the caller.
   */
  void onItemToggled(Item item, boolean isSelected);
}
