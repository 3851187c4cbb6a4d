/*
 * Exposes one image view resource id as a shared constant.
 */
package app.tnt.ui;

import it.elipse.tnttrackingapp.R;

public final class ImageIds {

    @SuppressWarnings("WeakerAccess")
    public static final int IMAGE_RES_ID = R.id.assetImageView;
}
