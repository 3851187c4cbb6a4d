/*
 * Extends LinkMovementMethod so a finger lifted over a URLSpan first hands that span's URL to a
 * listener. When the listener returns true the touch is consumed; otherwise, and for every other
 * touch, the default link handling runs.
 */
package app.tnt.ui;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class UrlLinkMovementMethod extends LinkMovementMethod {

    /**
     * Return true to take the click and skip the default handling.
     */
    public interface UrlClickListener {
        boolean onUrlClicked(String url);
    }

    public UrlClickListener listener;

    public UrlLinkMovementMethod(UrlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getAction();

        // Only the lift is inspected; down, move and cancel go straight to the default handling.
        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Moves the touch point into layout coordinates: padding is removed and scroll added,
            // so x 100 with left padding 20 and scrollX 10 gives 90.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width range returns the spans covering that character; if several match, the
            // first is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                boolean actionConsumed = listener.onUrlClicked(link[0].getURL());

                if (actionConsumed) {
                    return true;
                } else {
                    // An unconsumed click still opens the link the default way.
                    return super.onTouchEvent(widget, buffer, event);
                }

            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
