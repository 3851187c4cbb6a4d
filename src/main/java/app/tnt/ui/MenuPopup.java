/*
 * Wraps an appcompat MenuPopupWindow. The constructor makes it modal and registers this object for
 * item clicks and dismissal, the setters pass layout options through, and show builds a
 * MenuAdapter from the current MenuBuilder. A click performs the item and then dismisses the
 * popup; dismissal tells the presenter callback first and the extra listener second.
 */
package app.tnt.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.MenuPopupWindow;

/**
 * A drop-down list of a menu's items at an anchor view (appcompat keeps its MenuPopup package-private).
 * Picking an item performs it and closes the popup; closing tells the callback and the dismiss listener.
 */
public abstract class MenuPopup implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    public final Context context;
    /**
     * Handed to MenuAdapter on each show to decide whether only the menu's overflow items are
     * listed.
     */
    public final boolean overflowOnly;
    public final MenuPopupWindow window;
    /**
     * Must be set with addMenu before show or any item click, since both use it without a null
     * check.
     */
    public MenuBuilder menu;
    public MenuPresenter.Callback callback;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean forceShowIcon;

    public MenuPopup(Context context, View anchorView, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
        this.context = context;
        this.overflowOnly = overflowOnly;
        window = new MenuPopupWindow(context, null, popupStyleAttr, popupStyleRes);
        window.setAnchorView(anchorView);
        // Modal, so the popup takes focus and key input while it is open.
        window.setModal(true);
        window.setOnItemClickListener(this);
        window.setOnDismissListener(this);
    }

    public void addMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setAnchorView(View anchorView) {
        window.setAnchorView(anchorView);
    }

    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    public void setGravity(int gravity) {
        window.setDropDownGravity(gravity);
    }

    /** Whether a touch outside the popup closes it. */
    public void setAutoDismiss(boolean autoDismiss) {
        // The value is inverted: true lets an outside touch dismiss the popup, and false makes the
        // window ignore such touches.
        window.setForceIgnoreOutsideTouch(!autoDismiss);
    }

    public void setHorizontalOffset(int x) {
        window.setHorizontalOffset(x);
    }

    public void setVerticalOffset(int y) {
        window.setVerticalOffset(y);
    }

    public void setEpicenterBounds(Rect bounds) {
        window.setEpicenterBounds(bounds);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }

    public void show() {
        // A new adapter on every show picks up changes made to menu and forceShowIcon since the
        // last show.
        MenuAdapter adapter = new MenuAdapter(menu, LayoutInflater.from(context), overflowOnly,
                R.layout.abc_popup_menu_item_layout);
        adapter.setForceShowIcon(forceShowIcon);
        window.setAdapter(adapter);
        window.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flags 0 performs the item with default behaviour. The dismiss that follows triggers
        // onDismiss, which tells the callback and the listener.
        menu.performItemAction((MenuItem) parent.getItemAtPosition(position), 0);
        dismiss();
    }

    @Override
    public void onDismiss() {
        if (callback != null) {
            // true tells the callback that all menus are closing, not just a submenu.
            callback.onCloseMenu(menu, true);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
