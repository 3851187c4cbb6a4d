/*
 * Scrolls the toggle's scroll view to its bottom; ShowAnimatorListener posts it after the status
 * rows are shown.
 */
package app.tnt.ui;

import android.view.View;

public class ScrollToBottomRunnable implements Runnable {

    public final ShowAnimatorListener showListener;

    public ScrollToBottomRunnable(ShowAnimatorListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void run() {
        this.showListener.toggle.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
