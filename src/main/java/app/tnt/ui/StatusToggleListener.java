/*
 * Toggles a status layout on each click, fading it out when visible and in otherwise; the end
 * listeners set the final visibility and scroll.
 */
package app.tnt.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class StatusToggleListener implements View.OnClickListener {

    public final LinearLayout layout;
    public final ScrollView scrollView;

    public StatusToggleListener(ShipmentDetailFragment fragment, LinearLayout statusLayout, ScrollView scrollView) {
        this.layout = statusLayout;
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View statusTextView) {
        // Any state other than VISIBLE, such as GONE after a fade-out, counts as hidden and starts
        // the fade-in.
        if (this.layout.getVisibility() == View.VISIBLE) {
            this.layout.animate()
                    .translationY(0)
                    .alpha(0f)
                    .setListener(new HideAnimatorListener(this));
        } else {
            this.layout.animate()
                    .translationY(0)
                    .alpha(1f)
                    .setListener(new ShowAnimatorListener(this));
        }
    }
}
