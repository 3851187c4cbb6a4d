package app.tnt.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import it.elipse.tnttrackingapp.R;

import java.util.Map;

/**
 * App-wide UI helper: one progress dialog at a time, message dialogs, analytics events and screens,
 * layout inflation.
 */
public class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private final Context context;
    private FirebaseAnalytics analytics;
    private AlertDialog progressDialog;

    private AnalyticsTracker(Context context) {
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
        hideProgress();
        if (activity == null || activity.isFinishing()) {
            return;
        }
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
            progressDialog = null;
        }
    }

    public void showError(Activity activity, String message, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.button_ok, null)
                .show();
    }

    public void logEvent(String name, Map<String, String> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> param : params.entrySet()) {
            bundle.putString(param.getKey(), param.getValue());
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
    }

    /**
     * Reports a screen view under the given name for the activity showing it.
     */
    public void trackScreen(Activity activity, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", activity.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundle);
    }

    public View inflate(LayoutInflater inflater, ViewGroup container, int layoutId) {
        return inflater.inflate(layoutId, container, false);
    }
}
