package app.tnt.ui;

import com.mikepenz.fastadapter.IItem;

import java.util.List;

/**
 * An item that can show or hide a list of sub items.
 *
 * @param <T>
 * @param <Item>
 */
@SuppressWarnings("unused")
public interface ExpandableItem<T, Item extends IItem> {

    /**
     * Determines if this item has sub items.
     *
     * @return true if the item has subitems
     */
    boolean hasSubItems();

    /**
     * @return if this item wants items to be preexpanded
     */
    boolean isExpanded();

    /**
     * @param expand if the subItems should be visible by default
     */
    T setExpanded(boolean expand);

    /**
     * @return the list of subItems
     */
    List<Item> getSubItems();
}
