/*
 * Ends a status toggle's fade-in by making its status layout visible, then posting a scroll to the
 * bottom.
 */
package app.tnt.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final StatusToggleListener toggle;

    public ShowAnimatorListener(StatusToggleListener toggle) {
        this.toggle = toggle;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.toggle.layout.setVisibility(View.VISIBLE);
        // Posted rather than run at once, so the scroll happens after the newly visible rows have
        // been laid out.
        this.toggle.scrollView.post(new ScrollToBottomRunnable(this));
    }
}
