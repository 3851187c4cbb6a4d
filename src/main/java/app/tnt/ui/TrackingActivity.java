/*
 * Maps each FragmentScreen value to a new fragment, shows it through the inherited showFragment,
 * reports a screen name to AnalyticsTracker and hides the soft keyboard. It supplies no extra
 * content view, so the base container is hidden. While resumed it listens on LocalBroadcastManager
 * for push notifications. Explicit ones open a dialog whose OK button opens the shipment list or
 * service alerts with a refresh flag. The activity counts as idle whenever AnalyticsTracker
 * reports no load in progress.
 */
package app.tnt.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.fragments.tracking.TNTTracking;
import it.elipse.tnttrackingapp.pushnotification.base.NotificationBase;

public abstract class TrackingActivity extends ToolbarActivity {

    /**
     * One receiver per activity, registered in onResume and unregistered in onPause, so pushes are
     * handled only while this screen is in front.
     */
    public final PushReceiver pushReceiver = new PushReceiver();

    /**
     * Together with the null from createContentView, this -1 makes refreshFragmentContainer hide
     * the extra content container.
     */
    @Override
    public int getContentLayoutId() {
        return -1;
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public boolean isIdle() {
        return !AnalyticsTracker.getInstance().isLoading();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After the base fullscreen handling, the home, send and receive screens are rebuilt with
        // fresh empty arguments, so the arguments they were opened with are dropped; other screens
        // are left as they are.
        super.onConfigurationChanged(newConfig);
        Fragment fragment = getFragment();

        if (fragment != null) {
            if (fragment instanceof HomeFragment) {
                openFragmentType(FragmentScreen.HOME, new Bundle());
            } else if (fragment instanceof SendOptionsFragment) {
                openFragmentType(FragmentScreen.HOME_SEND, new Bundle());
            } else if (fragment instanceof ReceiveFragment) {
                openFragmentType(FragmentScreen.HOME_RECEIVE, new Bundle());
            }
        }
    }

    @Override
    public void openFragmentType(FragmentType type, Bundle args) {
        // A null type is ignored, and null args become an empty bundle. fragmentType is set before
        // showFragment because showFragment's title fallback and updateTitle read it. The cast
        // means the type must be a FragmentScreen.
        if (type != null) {
            if (args == null)
                args = new Bundle();
            Fragment fragment = null;

            fragmentType = type;

            FragmentScreen fragmentScreen = (FragmentScreen) type;
            switch (fragmentScreen) {
                case HOME:
                    fragment = HomeFragment.newInstance(args);

                    break;

                case HOME_SEND:
                    fragment = SendOptionsFragment.newInstance(args);
                    break;

                case HOME_RECEIVE:
                    fragment = ReceiveFragment.newInstance(args);
                    break;

                case TRAKING:
                    fragment = TNTTracking.newInstance(args);
                    break;

                case SCAN:
                    fragment = ScanFragment.newInstance(args);
                    break;

                case SHIP_LIST:
                    fragment = ShipmentListFragment.newInstance(args);
                    break;

                case SHIP_DETAIL:
                    fragment = ShipmentDetailFragment.newInstance(args);
                    break;

                case RAD:
                    fragment = BackBlockingFragment.newInstance(args);
                    break;

                case TIMING:
                    fragment = TimingFragment.newInstance(args);
                    break;

                case TIMING_DETAIL:
                    // TimingFragment sends the whole answer under ARG_TIMING, with the two towns.
                    TimingResponse timing = (TimingResponse) args.getSerializable("ARG_TIMING");
                    fragment = TimingDetailFragment.newInstance(args.getString("ARG_START_TOWN"), args.getString("ARG_END_TOWN"), timing.getTimingItems());
                    break;

                case BOOKING:
                    fragment = BookingFragment.newInstance(args);
                    break;

                case BOOKING_OBT:
                    fragment = BookingObtFragment.newInstance(args);
                    break;

                case FIND_TNT:
                    fragment = FindTntFragment.newInstance(args);
                    break;

                case SERVICE_ALERT:
                    fragment = ServiceAlertFragment.newInstance(args);
                    break;

                case HID_DISCLAIMER:
                    fragment = HidDisclaimerFragment.newInstance(args);
                    break;

                case HID:
                    fragment = BackAwareFragment.newInstance(args);
                    break;

                // Any value without its own case opens the home fragment.
                default:
                    fragment = HomeFragment.newInstance(args);
                    break;
            }

            showFragment(fragment);
            updateTitle();

            // Hides the keyboard of whichever view has focus, so input from the previous screen
            // does not stay open.
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null)
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Reports the current screen name to AnalyticsTracker; the toolbar title itself is set by
     * showFragment. SCAN, BOOKING_OBT, HID_DISCLAIMER and HID fall to the default and report an
     * empty name, so the initial value is always overwritten.
     */
    public final void updateTitle() {
        String title = "Transit time";
        FragmentScreen fragmentScreen = (FragmentScreen) fragmentType;
        switch (fragmentScreen) {
            case HOME:
                title = "Home";
                break;

            case HOME_SEND:
                title = "Spedisco";
                break;

            case HOME_RECEIVE:
                title = "Ricevo";
                break;

            case TRAKING:
                title = "Cerca spedizione";
                break;

            case SHIP_LIST:
                title = "Lista spedizioni";
                break;

            case SHIP_DETAIL:
                title = "Dettaglio spedizione";
                break;

            case RAD:
                title = "Gestione lasciati avvisi";
                break;

            case TIMING:
            case TIMING_DETAIL:
                title = "Transit time";
                break;

            case BOOKING:
                title = "Booking";
                break;

            case FIND_TNT:
                title = "Dove siamo";
                break;

            case SERVICE_ALERT:
                title = "Service alert";
                break;

            default:
                title = "";
                break;
        }

        AnalyticsTracker.getInstance().trackScreen(this, title);
    }

    public void openUrl(String url) {
        // Null or empty URLs are ignored; any other URL is sent as an ACTION_VIEW intent.
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerPushReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterPushReceiver();
    }

    public final void unregisterPushReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    public final void registerPushReceiver() {
        // A failed registration is logged and swallowed so onResume can continue.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("tnt.push_notification");
            LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, intentFilter);
        } catch (Exception e) {
            CrashlyticsLogger.logException("BaseActivity", "unable to register receiver", e);
        }
    }

    public final void showNotificationDialog(final NotificationBase base) {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(base.getTitle(this))
                .setMessage(base.getMessage(this))
                .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Bundle bundle = new Bundle();

                        // SHIPMENT opens the shipment list and RSS opens service alerts, both with
                        // ARG_REFRESH_LIST set; any other source only closes the dialog.
                        switch (base.getSource()) {
                            case SHIPMENT:
                                bundle.putBoolean("ARG_REFRESH_LIST", true);
                                openFragmentType(FragmentScreen.SHIP_LIST, bundle);
                                break;

                            case RSS:
                                bundle.putBoolean("ARG_REFRESH_LIST", true);
                                openFragmentType(FragmentScreen.SERVICE_ALERT, bundle);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * An inner class, so it can call showNotificationDialog and openFragmentType on its own
     * activity.
     */
    public class PushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            CrashlyticsLogger.logVerbose("BaseActivity", "onReceive push");
            // Only broadcasts carrying a PUSH_NOTIFICATION extra are handled, and only EXPLICIT
            // notifications open a dialog. A failed cast or any other exception is logged rather
            // than thrown.
            if (extras != null && extras.containsKey("PUSH_NOTIFICATION")){
                try {
                    NotificationBase base = (NotificationBase) extras.getSerializable("PUSH_NOTIFICATION");
                    if (base.getType() == NotificationBase.NotificationType.EXPLICIT) {
                        showNotificationDialog(base);
                    }
                } catch (Exception e) {
                    CrashlyticsLogger.logException("BaseActivity", "error parsing push", e);
                }
            }
        }
    }
}
