/*
 * Routes log calls to Firebase Crashlytics. logInfo and logException first set nine device build
 * properties (release, incremental, SDK level, board, brand, device, fingerprint, host, ID) as
 * custom keys, so later crash reports carry them. logInfo then appends a "tag : message"
 * breadcrumb, and logException records the throwable as a non-fatal event. The other three methods
 * send nothing, and every method returns 0.
 */
package app.tnt.ui;

import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsLogger {

    public static int logError(String tag, String message, Throwable throwable) {
        return 0;
    }

    public static int logDebug(String tag, String message) {
        return 0;
    }

    public static int logVerbose(String tag, String message) {
        return 0;
    }

    public static int logInfo(String tag, String message) {
        // The keys are written again on every call; Crashlytics keeps one value per key, so
        // repeated calls overwrite identical values.
        FirebaseCrashlytics.getInstance().setCustomKey("VERSION.RELEASE", Build.VERSION.RELEASE);
        FirebaseCrashlytics.getInstance().setCustomKey("VERSION.INCREMENTAL", Build.VERSION.INCREMENTAL);
        FirebaseCrashlytics.getInstance().setCustomKey("VERSION.SDK", Integer.toString(Build.VERSION.SDK_INT));
        FirebaseCrashlytics.getInstance().setCustomKey("BOARD", Build.BOARD);
        FirebaseCrashlytics.getInstance().setCustomKey("BRAND", Build.BRAND);
        FirebaseCrashlytics.getInstance().setCustomKey("DEVICE", Build.DEVICE);
        FirebaseCrashlytics.getInstance().setCustomKey("FINGERPRINT", Build.FINGERPRINT);
        FirebaseCrashlytics.getInstance().setCustomKey("HOST", Build.HOST);
        FirebaseCrashlytics.getInstance().setCustomKey("ID", Build.ID);

        // For tag "Sync" and message "done" the logged line is "Sync : done".
        String completeLog = tag + " : " + message;
        FirebaseCrashlytics.getInstance().log(completeLog);
        return 0;
    }

    public static int logException(String tag, String msg, Throwable e) {
        FirebaseCrashlytics.getInstance().setCustomKey("VERSION.RELEASE", Build.VERSION.RELEASE);
        FirebaseCrashlytics.getInstance().setCustomKey("VERSION.INCREMENTAL", Build.VERSION.INCREMENTAL);
        FirebaseCrashlytics.getInstance().setCustomKey("VERSION.SDK", Integer.toString(Build.VERSION.SDK_INT));
        FirebaseCrashlytics.getInstance().setCustomKey("BOARD", Build.BOARD);
        FirebaseCrashlytics.getInstance().setCustomKey("BRAND", Build.BRAND);
        FirebaseCrashlytics.getInstance().setCustomKey("DEVICE", Build.DEVICE);
        FirebaseCrashlytics.getInstance().setCustomKey("FINGERPRINT", Build.FINGERPRINT);
        FirebaseCrashlytics.getInstance().setCustomKey("HOST", Build.HOST);
        FirebaseCrashlytics.getInstance().setCustomKey("ID", Build.ID);

        // recordException reports a non-fatal event, and the app keeps running afterwards.
        FirebaseCrashlytics.getInstance().recordException(e);
        return 0;
    }
}
