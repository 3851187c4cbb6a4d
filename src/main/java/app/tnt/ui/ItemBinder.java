package app.tnt.ui;

import android.view.View;

/**
 * Binds the data of one DrawerItem onto the given view.
 */
public interface ItemBinder {
  void bindView(DrawerItem drawerItem, View view);
}
