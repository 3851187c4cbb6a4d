/*
 * Supplies two FastAdapter ItemAdapters of one item type: headers and items.
 */
package app.tnt.ui;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

public interface PagedDataSource<Item extends IItem> {
  ItemAdapter<Item> getHeaders();
  ItemAdapter<Item> getItems();

}
