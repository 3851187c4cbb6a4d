package app.tnt.ui;

import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Readies a drawable for tinting (appcompat keeps its DrawableUtils.fixDrawable package-private).
 */
public class DrawableUtil {

    /**
     * On API 21 a VectorDrawable only picks up a tint after a state change, so its state is changed
     * and set back.
     */
    public static void prepareDrawable(Drawable drawable) {
        // Matches by exact class name, so subclasses and compat vector drawables are not touched,
        // and on other API levels the method does nothing.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                && "android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName())) {
            int[] state = drawable.getState();
            // Any state different from the current one works: an empty state is swapped for
            // checked, and any other state for empty, before the original is restored.
            drawable.setState(state == null || state.length == 0
                    ? new int[]{android.R.attr.state_checked} : new int[0]);
            drawable.setState(state);
        }
    }
}
