/*
 * Shows a full-screen splash, then moves on after three seconds or at the first touch, whichever
 * comes first. A running flag on the timer makes sure the app moves on once, and onPause clears
 * it. Moving on asks for the notification permission on Android 13 and later. Whatever the answer,
 * or right away when no request is needed, it opens the root activity and finishes.
 */
package it.elipse.tnttrackingapp.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import it.elipse.tnttrackingapp.R;

import app.tnt.ui.AnalyticsTracker;
import app.tnt.ui.BaseSplashActivity;
import app.tnt.ui.CrashlyticsLogger;

public class TNTSplashActivity extends BaseSplashActivity{

    /**
     * Recreated in each onResume; its running flag decides whether the splash may still proceed.
     */
    public SplashTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        CrashlyticsLogger.logVerbose("TrackingApp", "Splash. debug: false");

        // Window features must be requested before setContentView, so this stays ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // evita la status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash);

        //Log for debug
        if (getIntent().getExtras() != null) {
            // Logs each launch extra for debugging, for example data sent along with a
            // notification tap.
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                CrashlyticsLogger.logVerbose("TrackingApp", "Key: " + key + " Value: " + value);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag stops a pending delayed run from proceeding while the activity is in
        // the background.
        timer.stop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new timer starts running each time the activity resumes, with a 3000 ms delay before
        // the automatic proceed.
        timer = new SplashTimer();
        timer.postDelayed(new Runnable() {

            /**
             * Starts mainactivity after finishing splash screen
             */
            @Override
            public void run() {
                if (timer.isRunning()) {
                    tryProceed();
                }
            }
        }, 3000L);
    }

    @Override
    public boolean shouldWait() {
        return !(AnalyticsTracker.getInstance().isReady());
    }

    /**
     * Stopping the timer before going on means a touch and the delayed run can't both proceed.
     */
    public final void tryProceed(){
        if (timer.isRunning()) {
            timer.stop();
            checkNotificationPermission();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial down event proceeds; every touch event is consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            tryProceed();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the root whether the permission was granted or denied, whatever the request code.
        openRootActivity();
    }

    /**
     * On Android 13 and later, requests the push notification permission if it is not granted;
     * otherwise opens the root activity.
     */
    public final void checkNotificationPermission() {
        // Below API 33, or when the permission is already granted, no request is made and the root
        // opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // request the runtime permission
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 101);
        } else {
            // Otherwise open the next activity
            openRootActivity();
        }
    }

    public final void openRootActivity(){
        Intent intent = new Intent(this, TNTRootActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the root does not return
        // to it.
        finish();
    }

    /**
     * Handler on the thread that builds it, here the UI thread in onResume, with a one-way running
     * flag.
     */
    public class SplashTimer extends Handler {

        public boolean running = true;

        public SplashTimer() {
            super();
        }

        public boolean isRunning() {
            return running;
        }

        public void stop() {
            running = false;
        }
    }
}
