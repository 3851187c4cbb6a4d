/*
 * Keeps at most one dialog in a static field. Both show methods first dismiss the current dialog,
 * then build either a ProgressDialog or an AlertDialog with a custom view and show it through
 * showDialog.
 */
package app.tnt.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import it.elipse.tnttrackingapp.R;

/**
 * The one loading dialog shown while a page loads: a new one replaces the one showing, and
 * cancelling it (back) tells the listener.
 */
public class LoadingDialogs {

    /**
     * Holds the dialog, and with it its Context, until dismiss clears it.
     */
    private static Dialog dialog;

    public static void show(Context context, DialogInterface.OnCancelListener cancelListener) {
        // This runs before the null check, so a null context still closes the current dialog.
        dismiss();
        if (context == null) {
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.loading_message));
        showDialog(progressDialog, cancelListener);
    }

    /**
     * Shows the given view; the message is the given text, else the string messageId when it is a
     * resource id.
     */
    public static void showWithView(Context context, int messageId, CharSequence title, CharSequence message, View view, DialogInterface.OnCancelListener cancelListener) {
        dismiss();
        if (context == null) {
            return;
        }
        // An explicit message wins. messageId is read only when it is positive, so 0 or a negative
        // id leaves no message.
        if (message == null && messageId > 0) {
            message = context.getString(messageId);
        }
        showDialog(new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(view).create(), cancelListener);
    }

    private static void showDialog(Dialog newDialog, DialogInterface.OnCancelListener cancelListener) {
        // Back cancels the dialog and reaches cancelListener, while a touch outside does nothing.
        newDialog.setCancelable(true);
        newDialog.setCanceledOnTouchOutside(false);
        newDialog.setOnCancelListener(cancelListener);
        dialog = newDialog;
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the next show starts from nothing.
        dialog = null;
    }
}
