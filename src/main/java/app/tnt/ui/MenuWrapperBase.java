/*
 * Wraps compat menu items and submenus in wrapper objects and caches each wrapper by its source
 * object, so repeated calls for the same item return the same wrapper. Both caches are created
 * lazily on the first compat object of their kind. clearCaches empties them, and the remove
 * methods drop item entries by group or by item id.
 */
package app.tnt.ui;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapperBase {

    public final Context context;

    /**
     * Keyed by the compat object and valued by its wrapper; each map stays null until the first
     * wrap call of that kind.
     */
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemCache;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuCache;

    public MenuWrapperBase(final Context context) {
        this.context = context;
    }

    /**
     * Items that are not SupportMenuItem are returned unwrapped. The cache is created on the first
     * compat item.
     */
    public final MenuItem wrapMenuItem(final MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            final SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (menuItemCache == null) {
                menuItemCache = new SimpleArrayMap<>();
            }
            // A cache miss creates the wrapper once and stores it, so later calls with the same
            // item reuse it.
            MenuItem wrappedMenuItem = menuItemCache.get(menuItem);
            if (wrappedMenuItem == null) {
                wrappedMenuItem = new MenuItemWrapperICS(context, supportMenuItem);
                menuItemCache.put(supportMenuItem, wrappedMenuItem);
            }
            return wrappedMenuItem;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(final SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            final SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (subMenuCache == null) {
                subMenuCache = new SimpleArrayMap<>();
            }
            SubMenu wrappedSubMenu = subMenuCache.get(supportSubMenu);
            if (wrappedSubMenu == null) {
                wrappedSubMenu = new SubMenuWrapper(context, supportSubMenu);
                subMenuCache.put(supportSubMenu, wrappedSubMenu);
            }
            return wrappedSubMenu;
        }
        return subMenu;
    }

    public final void clearCaches() {
        if (menuItemCache != null) {
            menuItemCache.clear();
        }
        if (subMenuCache != null) {
            subMenuCache.clear();
        }
    }

    public final void removeItemsByGroup(final int groupId) {
        if (menuItemCache == null) {
            return;
        }

        // The index only advances past kept entries. removeAt shifts the next entry into slot i,
        // so i-- followed by i++ re-examines that slot; without it, the second of two adjacent
        // entries in the group would be skipped.
        for (int i = 0; i < menuItemCache.size(); ) {
            if (menuItemCache.valueAt(i).getGroupId() == groupId) {
                menuItemCache.removeAt(i);
                // Decrement the counter as we've just removed that item from the cache
                i--;
            }
            i++;
        }
    }

    public final void removeItemById(final int itemId) {
        if (menuItemCache == null) {
            return;
        }

        // The loop stops after the first entry with that id, so any other cached entry with the
        // same id stays.
        for (int i = 0; i < menuItemCache.size(); i++) {
            if (menuItemCache.valueAt(i).getItemId() == itemId) {
                menuItemCache.removeAt(i);
                break;
            }
        }
    }

}
