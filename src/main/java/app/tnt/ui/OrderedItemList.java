/*
 * FastAdapter item adapter that behaves like ItemAdapter except that getOrder returns the fixed
 * value 1000.
 */
package app.tnt.ui;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ItemAdapter;

public class OrderedItemList<Item extends IItem> extends ItemAdapter<Item> {
    @Override
    public int getOrder() {
        return 1000;
    }
}
