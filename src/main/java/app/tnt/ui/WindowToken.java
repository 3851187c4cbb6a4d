/*
 * Two tokens are equal when the WindowId each took from its view at construction are equal;
 * hashCode uses the same id, so tokens work as hash keys.
 */
package app.tnt.ui;

import android.view.View;
import android.view.WindowId;

public class WindowToken implements WindowIdentity {

    public final WindowId windowId;

    public WindowToken(View view) {
        this.windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof  WindowToken && ((WindowToken)obj).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
