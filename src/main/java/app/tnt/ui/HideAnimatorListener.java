/*
 * Ends a status toggle's fade-out by removing its status layout from view once the animation
 * finishes.
 */
package app.tnt.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideAnimatorListener extends AnimatorListenerAdapter {

    public final StatusToggleListener toggle;

    public HideAnimatorListener(StatusToggleListener toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE rather than INVISIBLE, so the faded rows stop taking space and StatusToggleListener
        // treats them as hidden on the next click.
        this.toggle.layout.setVisibility(View.GONE);
    }
}
