/*
 * Adds nothing of its own; every constructor argument, including overflowOnly and the popup style
 * attribute and resource, goes straight to MenuPopup.
 */
package app.tnt.ui;

import android.content.Context;
import android.view.View;

/**
 * The menu popup for tablet-sized screens; its menu comes with addMenu (appcompat keeps its
 * CascadingMenuPopup package-private).
 */
public class CascadingMenuPopup extends MenuPopup {
    public CascadingMenuPopup(Context context, View anchorView, int popupStyleAttr, int popupStyleRes,
                              boolean overflowOnly) {
        super(context, anchorView, popupStyleAttr, popupStyleRes, overflowOnly);
    }
}
