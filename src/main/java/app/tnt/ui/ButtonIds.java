/*
 * Exposes one view resource id as a shared constant.
 */
package app.tnt.ui;

import it.elipse.tnttrackingapp.R;

public final class ButtonIds {

    @SuppressWarnings("WeakerAccess")
    public static final int BUTTON_RES_ID = R.id.buttonPointActionIcon;
}
