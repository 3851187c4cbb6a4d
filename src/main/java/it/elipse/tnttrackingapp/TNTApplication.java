/*
 * Sets up app-wide services when the process starts: the Realm database, the analytics tracker,
 * the network manager, then crash reporting. The crash handler records each uncaught exception in
 * Crashlytics with device build details attached. It then hands the exception, wrapped so it
 * prints no stack trace, to whichever default handler existed before it.
 */
package it.elipse.tnttrackingapp;

import android.app.Application;
import android.os.Build;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.realm.Realm;

import java.io.PrintStream;
import java.io.PrintWriter;

import app.tnt.ui.AnalyticsTracker;
import app.tnt.ui.TntNetworkManager;

public class TNTApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        AnalyticsTracker.init(this);
        AnalyticsTracker.getInstance().start();
        TntNetworkManager.init(this);
        enableCrashReporting();
    }

    public final void enableCrashReporting(){
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        // The CrashHandler constructor runs before this setter, so it captures the previous
        // default handler to chain to.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }

    public static class CrashHandler implements Thread.UncaughtExceptionHandler {

        /**
         * Handler that was default when this one was built; each uncaught exception is forwarded
         * to it after reporting.
         */
        public Thread.UncaughtExceptionHandler defaultUEH;

        public CrashHandler() {
            defaultUEH =  Thread.getDefaultUncaughtExceptionHandler();
        }

        public final void reportException(Throwable throwable) {

            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            // Custom keys are set before recordException so they travel with this report.
            crashlytics.setCustomKey("VERSION.RELEASE", Build.VERSION.RELEASE);
            crashlytics.setCustomKey("VERSION.INCREMENTAL", Build.VERSION.INCREMENTAL);
            crashlytics.setCustomKey("VERSION.SDK", Integer.toString(Build.VERSION.SDK_INT));
            crashlytics.setCustomKey("BOARD", Build.BOARD);
            crashlytics.setCustomKey("BRAND", Build.BRAND);
            crashlytics.setCustomKey("DEVICE", Build.DEVICE);
            crashlytics.setCustomKey("FINGERPRINT", Build.FINGERPRINT);
            crashlytics.setCustomKey("HOST", Build.HOST);
            crashlytics.setCustomKey("ID", Build.ID);
            crashlytics.recordException(throwable);
        }

        public void uncaughtException(Thread t, Throwable e) {
            reportException(e);
            // Wrapping keeps the cause but makes the forwarded throwable print nothing.
            defaultUEH.uncaughtException(t, new SilentException(e));
        }

        /**
         * Wrapper whose printStackTrace overloads write nothing.
         */
        public static class SilentException extends Throwable {

            public boolean verbose = false;

            public SilentException(Throwable throwable){
                super(throwable);
            }

            // stack traces are never printed
            @Override
            public void printStackTrace() {
            }

            @Override
            public String toString() {
                // verbose starts false, and then toString yields an empty string.
                if (verbose) {
                    return super.toString();
                }
                return "";
            }

            @Override
            public void printStackTrace(PrintStream s) {
            }

            @Override
            public void printStackTrace(PrintWriter s) {
            }
        }
    }
}
