/*
 * Adds a drawable to a view's overlay or takes it back off.
 */
package app.tnt.ui;

import android.graphics.drawable.Drawable;

/**
 * Adds drawables to and removes them from a view's overlay (androidx.transition keeps its
 * ViewOverlayImpl package-private).
 */
public interface ViewOverlayCompat {
    void add(Drawable drawable);

    void remove(Drawable drawable);
}
