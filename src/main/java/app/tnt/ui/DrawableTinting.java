/*
 * Applies a TintState to a drawable as a PorterDuff colour filter, resolved for the given view
 * state through appcompat's filter lookup.
 */
package app.tnt.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * Tints a drawable with a colour filter (appcompat keeps its tintDrawable package-private).
 */
public class DrawableTinting {

    /**
     * Sets a filter of the tint list's colour for the given state, in the tint mode (SRC_IN when no
     * mode is set), or clears the filter when neither is set.
     */
    public static void applyTint(Drawable drawable, TintState tint, int[] state) {
        if (DrawableUtils.canSafelyMutateDrawable(drawable) && drawable.mutate() != drawable) {
            // a mutated copy is not the drawable the view shows: leave it untinted
            return;
        }
        if (tint.hasTintList || tint.hasTintMode) {
            // Example: with only a tint list set, a view in the pressed state gets the list's
            // pressed colour with SRC_IN; a state the list has no colour for gives transparent.
            ColorStateList tintList = tint.hasTintList ? tint.tintList : null;
            PorterDuff.Mode tintMode = tint.hasTintMode ? tint.tintMode : PorterDuff.Mode.SRC_IN;
            // A null tint list removes the filter, so a tint mode set without a list clears any
            // tint.
            drawable.setColorFilter(tintList == null || tintMode == null ? null
                    : ResourceManagerInternal.getPorterDuffColorFilter(
                            tintList.getColorForState(state, Color.TRANSPARENT), tintMode));
        } else {
            drawable.clearColorFilter();
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // these versions do not redraw on a new colour filter by themselves
            drawable.invalidateSelf();
        }
    }
}
