/*
 * Callback that receives an item and its new selection state.
 */
package app.tnt.ui;

import com.mikepenz.fastadapter.IItem;

public interface ItemToggleListener<Item extends IItem> {
  void onItemToggled(Item item, boolean isSelected);
}
