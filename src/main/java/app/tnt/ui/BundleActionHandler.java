/*
 * Abstract handler for showing, hiding or updating a dialog identified by tag, each call given
 * bundles for the dialog's positive and cancel buttons.
 */
package app.tnt.ui;

import android.os.Bundle;

public abstract class BundleActionHandler {

    public abstract void handleShow(String dialogTag, Bundle positiveBtnBundle, Bundle cancelBtnBundle);
    public abstract void handleHide(String dialogTag, Bundle positiveBtnBundle, Bundle cancelBtnBundle);
    public abstract void handleUpdate(String dialogTag, Bundle positiveBtnBundle, Bundle cancelBtnBundle);

}
