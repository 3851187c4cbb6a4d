/*
 * Builds a menu popup from the context, anchor, popup style and overflow flag, then adds the one
 * menu it shows.
 */
package app.tnt.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The menu popup for phone-sized screens (appcompat keeps its StandardMenuPopup package-private).
 */
public class StandardMenuPopup extends MenuPopup {
    public StandardMenuPopup(Context context, MenuBuilder menu, View anchorView, int popupStyleAttr,
                             int popupStyleRes, boolean overflowOnly) {
        super(context, anchorView, popupStyleAttr, popupStyleRes, overflowOnly);
        addMenu(menu);
    }
}
