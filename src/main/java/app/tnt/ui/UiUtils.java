/*
 * Static layout helpers for drawer-style screens. They cover a width capped by a drawer dimension,
 * a preset person icon, a two-colour state list for the selected state, a check on where the
 * system bar sits, and horizontal padding taken from one drawer dimension.
 */
package app.tnt.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.R;
import com.mikepenz.materialdrawer.icons.MaterialDrawerFont;
import com.mikepenz.materialize.util.UIUtils;

@SuppressLint("InlinedApi")
public class UiUtils {

  public static int getContentWidth(Context context) {
    // Takes the smaller of screen width minus action bar height and the drawer width. For a 1080
    // px screen, a 168 px bar and an 840 px dimension: min(912, 840) = 840.
    return Math.min(UIUtils.getScreenWidth(context) - UIUtils.getActionBarHeight(context),
            context.getResources().getDimensionPixelSize(R.dimen.material_drawer_width));
  }

  public static Drawable createPersonIcon(Context context) {
    IconicsDrawable iconBuilder = new IconicsDrawable(context, MaterialDrawerFont.Icon.mdf_person);
    iconBuilder.colorRes(R.color.accent);
    iconBuilder.backgroundColorRes(R.color.primary);
    // A 56dp icon with 16dp padding on each side leaves 24dp for the glyph.
    iconBuilder.sizeDp(56);
    iconBuilder.paddingDp(16);
    return iconBuilder;
  }

  public static ColorStateList createCheckedColorStates(int uncheckedColor, int checkedColor) {
    // ColorStateList uses the first state set that matches. The empty set matches everything, so
    // it must come last as the fallback.
    int[][] states = new int[2][];
    states[0] = new int[]{android.R.attr.state_selected};
    states[1] = new int[]{};

    // Colours line up by index with states: selected gives checkedColor, anything else gives
    // uncheckedColor.
    int[] colors = new int[]{checkedColor, uncheckedColor};

    return new ColorStateList(states, colors);
  }

  public static boolean isSystemBarOnBottom(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);
    Configuration configuration = context.getResources().getConfiguration();
    int widthPixels = outMetrics.widthPixels;
    int heightPixels = outMetrics.heightPixels;
    // A non-square screen below 600dp only passes in portrait
    boolean smallNonSquare = widthPixels != heightPixels && configuration.smallestScreenWidthDp < 600;
    // Square screens and screens at least 600dp wide give true. Otherwise only portrait does:
    // 1080x1920 gives true, 1920x1080 gives false.
    return !smallNonSquare || widthPixels < heightPixels;
  }

  public static void setSymmetricPadding(View view) {
    Resources res = view.getContext().getResources();
    int padding = res.getDimensionPixelSize(R.dimen.material_drawer_vertical_padding);
    // The same dimension pads left and right; top and bottom are zero.
    view.setPadding(padding, 0, padding, 0);
  }

  public static void setIndentedPadding(View view, int indentSteps) {
    Resources res = view.getContext().getResources();
    int padding = res.getDimensionPixelSize(R.dimen.material_drawer_vertical_padding);
    // Start padding grows with depth. With a 16 px dimension and two steps, start is 32 and end is
    // 16.
    int startPadding = indentSteps * padding;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      // From API 17, relative padding puts the indent on the start side, which is the right side
      // in right-to-left layouts. Older versions always indent the left side.
      view.setPaddingRelative(startPadding, 0, padding, 0);
    } else {
      view.setPadding(startPadding, 0, padding, 0);
    }
  }
}
