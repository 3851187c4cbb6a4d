/*
 * A process-wide singleton that init builds from the application context and getInstance hands
 * out. start fills the analytics field that isReady checks, but logEvent and trackScreen fetch the
 * analytics instance themselves, so they do not depend on start. At most one progress dialog is
 * kept in progressDialog: showProgress always dismisses the previous one first, and hideProgress
 * clears the field. Every status helper goes through byStatusColor, so one colour code picks the
 * matching style, icon or background resource. prepareShipment reads the stored copy from Realm so
 * that a fresh server copy keeps the local flags.
 */
package app.tnt.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.TextViewCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.network.models.Shipment;

import java.util.Map;

/**
 * App-wide UI helper: one progress dialog at a time, message dialogs, analytics events and screens,
 * layout inflation, a shipment's status styling, sharing and storing.
 */
public class AnalyticsTracker {

    /**
     * Null until init runs, and getInstance returns whatever is here, so calling it before init
     * yields null.
     */
    private static AnalyticsTracker instance;

    private final Context context;
    private FirebaseAnalytics analytics;
    /**
     * The one dialog showProgress owns; it is null whenever no progress dialog from this class is
     * kept.
     */
    private AlertDialog progressDialog;

    private AnalyticsTracker(Context context) {
        // The constructor is private and only init calls it, passing the application context, so
        // no activity is held here.
        this.context = context;
    }

    public static void init(Context context) {
        instance = new AnalyticsTracker(context.getApplicationContext());
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public void start() {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public boolean isReady() {
        return analytics != null;
    }

    public boolean isLoading() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showProgress(Activity activity) {
        // Runs before the activity check, so even a call for a finishing activity removes the
        // earlier dialog. Two quick calls leave exactly one dialog and no orphaned reference.
        hideProgress();
        // A missing or finishing activity cannot host a dialog window, so the call ends with
        // nothing shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Not cancelable, so Back does not dismiss it; only hideProgress or a later showProgress
        // removes it.
        progressDialog = new AlertDialog.Builder(activity)
                .setView(R.layout.dialog_progress)
                .setCancelable(false)
                .show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared even when the dialog had already stopped showing, so isLoading becomes false
            // and the dialog is not kept.
            progressDialog = null;
        }
    }

    public void showError(Activity activity, String message, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The OK button has no listener and only dismisses; with cancelable false it is the only
        // way to close the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.button_ok, null)
                .show();
    }

    public void logEvent(String name, Map<String, String> params) {
        Bundle bundle = new Bundle();
        // Each pair becomes a string extra, and a null map throws here. Example: {"screen":
        // "detail"} logs the event with the single parameter screen=detail.
        for (Map.Entry<String, String> param : params.entrySet()) {
            bundle.putString(param.getKey(), param.getValue());
        }
        // Fetches the instance on each call instead of using the field set by start.
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
    }

    /**
     * Reports a screen view under the given name for the activity showing it.
     */
    public void trackScreen(Activity activity, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        // The activity's simple class name, e.g. MainActivity for a.b.MainActivity.
        bundle.putString("screen_class", activity.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
    }

    public View inflate(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // attachToRoot is false: the container only supplies layout parameters, and the caller
        // adds the view itself.
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * The status colour rule of the detail screen: "C" (any case) is red, "Y" orange, any other
     * value green; a shipment without a colour gets 0 (none).
     */
    private static int byStatusColor(Shipment shipment, int red, int orange, int green) {
        String color = shipment.getStatusColor();
        if (color == null) {
            return 0;
        }
        // Matching ignores case, so "c" and "C" both give red, while "G" or an empty string fall
        // through to green.
        if (color.equalsIgnoreCase("C")) {
            return red;
        }
        if (color.equalsIgnoreCase("Y")) {
            return orange;
        }
        return green;
    }

    /**
     * Returns 0 for a shipment without a colour, which applyStatusStyle then skips.
     */
    public int getStatusStyle(Shipment shipment) {
        return byStatusColor(shipment, R.style.StatusText_Red, R.style.StatusText_Orange, R.style.StatusText_Green);
    }

    public void applyStatusStyle(TextView textView, int style) {
        // 0 means no style, so the text keeps its current appearance.
        if (style != 0) {
            TextViewCompat.setTextAppearance(textView, style);
        }
    }

    /** The icon of the step the shipment has reached. */
    public int getStatusImageResource(Shipment shipment) {
        return byStatusColor(shipment, R.drawable.icon_spedizioni_warning_red, R.drawable.icon_spedizioni_warning_orange, R.drawable.icon_spedizioni_delivered_green);
    }

    /** The icon of the destination end of the route. */
    public int getEndImageResource(Shipment shipment) {
        return byStatusColor(shipment, R.drawable.icon_spedizioni_status_red, R.drawable.icon_spedizioni_status_orange, R.drawable.icon_spedizioni_status_green);
    }

    public int getStatusBackgroundResource(Shipment shipment) {
        return byStatusColor(shipment, R.color.status_red, R.color.status_orange, R.color.status_green);
    }

    /**
     * Offers the shipment's number and latest status (the first entry) to any app that shares text.
     */
    public void shareShipment(Activity activity, Shipment shipment) {
        String text = activity.getString(R.string.share_shipment_text, shipment.getConNo());
        // Only the first status entry is appended; with a null or empty list the text carries just
        // the shipment number.
        if (shipment.getStatus() != null && shipment.getStatus().size() > 0) {
            text += "\n" + shipment.getStatus().get(0).getStatusDescription();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser shows the app picker every time, titled with
        // share_shipment_title.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_shipment_title)));
    }

    /**
     * Called inside a write transaction before the shipment is upserted: the stored copy's saved and
     * notificationEnabled flags, which the server does not send, are carried over.
     */
    public void prepareShipment(Realm realm, Shipment shipment) {
        // Looks the shipment up by conNo and takes the first match. With no stored copy, the
        // incoming shipment keeps its own flags.
        Shipment stored = realm.where(Shipment.class).equalTo("conNo", shipment.getConNo()).findFirst();
        if (stored != null) {
            shipment.setSaved(stored.isSaved());
            shipment.setNotificationEnabled(stored.isNotificationEnabled());
        }
    }
}
