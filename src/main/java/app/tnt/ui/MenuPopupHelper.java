package app.tnt.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.R;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

/**
 * Keeps the settings for a menu popup and builds the popup lazily. Anchor and gravity are read
 * only when a popup is created, so changing them does not affect a popup that already exists.
 */
public class MenuPopupHelper {

    public final Context context;
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public View anchorView;
    public MenuPresenter.Callback callback;
    public MenuPopup popup;
    public int gravity = Gravity.START;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean forceShowIcon;
    /**
     * Internal popup dismiss listener.
     * Drops the current popup and notifies the external dismiss listener.
     */
    public final PopupWindow.OnDismissListener internalDismissListener =
            new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Forwards to the helper's onDismiss, which drops the cached popup so the next
                    // show builds a new one.
                    MenuPopupHelper.this.onDismiss();
                }
            };

    /**
     * Construct a new MenuPopupHelper.
     *
     * @param context Popup menu context
     * @param menu Popup menu content
     * @param anchorView Popup menu anchor view
     * @param overflowOnly Passed on to the popup
     * @param popupStyleAttr Style attribute passed on to the popup
     */
    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView,
                           boolean overflowOnly, int popupStyleAttr) {
        this(context, menu, anchorView, overflowOnly, popupStyleAttr, 0);
    }

    /**
     * Construct a new MenuPopupHelper.
     *
     * @param context Popup menu context
     * @param menu Popup menu content
     * @param anchorView Popup menu anchor view
     * @param overflowOnly Passed on to the popup
     * @param popupStyleAttr Style attribute passed on to the popup
     * @param popupStyleRes Style resource passed on to the popup
     */
    public MenuPopupHelper(Context context, MenuBuilder menu, View anchorView,
                           boolean overflowOnly, int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public final MenuPopup createPopup() {
        final WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        final Point displaySize = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getRealSize, available from API 17, includes system decorations. getSize on older
            // versions excludes them.
            display.getRealSize(displaySize);
        } else {
            display.getSize(displaySize);
        }

        // Comparing the smaller side keeps the choice the same in both orientations.
        final boolean isTabletSized = Math.min(displaySize.x, displaySize.y)
                >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);

        // Large screens get the cascading popup; others the standard one.
        final MenuPopup popup = isTabletSized
                ? new CascadingMenuPopup(context, anchorView, popupStyleAttr, popupStyleRes,
                overflowOnly)
                : new StandardMenuPopup(context, menu, anchorView, popupStyleAttr, popupStyleRes,
                overflowOnly);

        // Assign default properties.
        popup.addMenu(menu);
        // Without the internal listener, a dismissed popup would stay cached and isShowing would
        // depend on a stale instance.
        popup.setOnDismissListener(internalDismissListener);
        popup.setAnchorView(anchorView);
        popup.setCallback(callback);
        popup.setForceShowIcon(forceShowIcon);
        popup.setGravity(gravity);

        return popup;
    }

    /**
     * Dismiss the menu if shown.
     */
    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * @return the popup, created on first use
     */
    public MenuPopup getPopup() {
        if (popup == null) {
            // After a dismissal popup is null, so this builds a fresh one with the current anchor,
            // gravity, callback and icon setting.
            popup = createPopup();
        }
        return popup;
    }

    /**
     * @return whether this menu popup is currently showing
     */
    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * Called when dismissed
     */
    public void onDismiss() {
        // The popup is cleared before notifying, so a listener that shows the menu again gets a
        // new popup.
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Set the anchor view to create the popup menu for.
     *
     * @param anchor Anchor view
     */
    public void setAnchorView(View anchor) {
        // Takes effect only for popups created after this call.
        anchorView = anchor;
    }

    /**
     * Set whether the popup is forced to show icons; also applied to an
     * existing popup.
     *
     * @param forceShowIcon value passed on to the popup
     */
    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
        if (popup != null) {
            // An existing popup is updated too, unlike anchor and gravity.
            popup.setForceShowIcon(forceShowIcon);
        }
    }

    /**
     * Set the gravity used when aligning the popup relative to its anchor view.
     */
    public void setGravity(int gravity) {
        // Not pushed to an existing popup. It applies from the next createPopup.
        this.gravity = gravity;
    }

    /**
     * Set an listener to be called when this menu is dismissed
     *
     * @param listener Listener to notify
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Set the callback passed on to the popup.
     *
     * @param cb Menu callback
     */
    public void setCallback(MenuPresenter.Callback cb) {
        // Also applied to an existing popup.
        callback = cb;
        if (popup != null) {
            popup.setCallback(cb);
        }
    }

    /**
     * Shows the popup, throwing when there is no anchor view.
     */
    public void show() {
        // tryShow returns false only when nothing is showing and there is no anchor.
        if (!tryShow()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }

    public final void showAt(int x, int y, boolean isTouchEvent, boolean autoDismiss) {
        final MenuPopup popup = getPopup();
        popup.setAutoDismiss(autoDismiss);

        if (isTouchEvent) {
            if ((GravityCompat.getAbsoluteGravity(gravity,
                    ViewCompat.getLayoutDirection(anchorView)) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x -= anchorView.getWidth();
            }

            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);

            final float density = context.getResources().getDisplayMetrics().density;
            // A 48dp square is centred on the touch point. For example, at density 2.0 halfSize is
            // 48, giving the rect x-48..x+48.
            final int halfSize = (int) (48f * density / 2);
            popup.setEpicenterBounds(new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize));
        }

        // When the show does not come from a touch, offsets and epicenter are left as they were.
        popup.show();
    }

    /**
     * Try to show this popup at its anchor view.
     *
     * @return false if there is no anchor view
     */
    public boolean tryShow() {
        if (isShowing()) {
            // A popup already showing is left where it is, not moved.
            return true;
        }
        if (anchorView == null) {
            return false;
        }

        // Shows at the anchor with no offsets and without auto-dismiss.
        showAt(0, 0, false, false);
        return true;
    }

    /**
     * Try to show this popup at the specified coordinates relative to the anchor
     * view.
     *
     * @param x x coordinate relative to the anchor view, in pixels
     * @param y y coordinate relative to the anchor view, in pixels
     * @return false if there is no anchor view
     */
    public boolean tryShowAt(int x, int y) {
        if (isShowing()) {
            return true;
        }
        if (anchorView == null) {
            return false;
        }

        // Treated as a touch, so offsets, epicenter and auto-dismiss are applied.
        showAt(x, y, true, true);
        return true;
    }
}
