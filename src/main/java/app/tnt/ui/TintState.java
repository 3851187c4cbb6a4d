/*
 * Keeps a tint list and a tint mode with flags saying each was set; clear resets the values and
 * the flags together, so no stale flag remains.
 */
package app.tnt.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * A tint list and a tint mode, each with a flag telling whether it was set (appcompat's TintInfo keeps
 * its clear() package-private).
 */
public class TintState {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;

    public void clear() {
        tintList = null;
        hasTintList = false;
        tintMode = null;
        hasTintMode = false;
    }
}
