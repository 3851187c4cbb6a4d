/*
 * Implemented by fragments that fill the collapsing header: the host asks them for the header
 * view, title, background and content scrim.
 */
package app.tnt.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment shown in the collapsing layout, which supplies the header parts.
 */
public interface CollapsingFragment {

    View createHeaderView(ViewGroup container);

    int getCollapsingTitle();

    int getHeaderBackground();

    View getHeaderView();

    int getContentScrim();
}
