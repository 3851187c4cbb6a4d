/*
 * Contract for a popup that shows, dismisses and exposes its ListView.
 */
package app.tnt.ui;

import android.widget.ListView;

public interface ListPopup {

    void dismiss();

    void show();

    boolean isShowing();

    ListView getListView();
}
