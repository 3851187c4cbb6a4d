/*
 * Binds a material drawer item's data onto its view.
 */
package app.tnt.ui;

import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public interface ItemBinder {
  void bindView(IDrawerItem drawerItem, View view);
}
