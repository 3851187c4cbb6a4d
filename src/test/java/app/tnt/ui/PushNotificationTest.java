/*
 * Robolectric tests that a push, built as FCM delivers it, is parsed into the right
 * NotificationBase subclass with its fallback texts. They also check that
 * TntFirebaseMessagingService posts it with a tap intent carrying the right startWith, and that
 * the running TNTRootActivity shows it in a dialog whose OK opens that list with a refresh flag.
 * The stub server starts once per class, and a fresh activity is built for each test before the
 * push arrives.
 */
package app.tnt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTRootActivity;
import it.elipse.tnttrackingapp.pushnotification.TntFirebaseMessagingService;
import it.elipse.tnttrackingapp.pushnotification.base.NotificationBase;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * A field initializer runs for each test instance, so every test gets its own activity,
     * already set up when the push is delivered.
     */
    private final TNTRootActivity activity = Robolectric.buildActivity(TNTRootActivity.class).setup().get();

    private static RemoteMessage push(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Arguments come as key then value; for example, push("action", "OPEN_SHP", "Ldv",
        // "RM10000001") yields two bundle entries. An odd count throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    /**
     * Delivers the push as FCM does; checks the parsed class and texts, the posted notification and
     * its startWith, then answers OK in the in-app dialog and returns the screen it opened.
     */
    private Fragment receive(RemoteMessage message, Class<?> type, String title, String text, String startWith) {
        // Parses once here to check class and texts; onMessageReceived below parses the same
        // message again on its own.
        NotificationBase parsed = new PushMessageHandler().parseMessage(new android.util.Pair<>(message, (Context) activity));
        assertEquals(type, parsed.getClass());
        assertEquals(title, parsed.getTitle(activity));
        assertEquals(text, parsed.getMessage(activity));

        Robolectric.setupService(TntFirebaseMessagingService.class).onMessageReceived(message);
        // Robolectric resets its shadows between tests, so get(0) is this push's notification.
        Notification posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(title, posted.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent returns the Intent the PendingIntent wraps, which a tap would start.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(TNTRootActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(startWith, tap.getStringExtra("startWith"));

        // LocalBroadcastManager delivers through the main thread's handler, so the dialog exists
        // only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment screen = activity.getFragment();
        assertTrue(screen.getArguments().getBoolean("ARG_REFRESH_LIST"));
        return screen;
    }

    @Test
    public void shipmentPushFallsBackToDefaultsAndOpensTheShipmentList() {
        // The shipment push carries no title, so the app name is used, and the default message is
        // formatted with the Ldv value.
        Fragment screen = receive(push("action", "OPEN_SHP", "Ldv", "RM10000001"), ShipmentNotification.class,
                activity.getString(R.string.app_name),
                String.format(activity.getString(R.string.push_default_shipment_message), "RM10000001"),
                "ELENCO_SPEDIZIONI");
        assertEquals(ShipmentListFragment.class, screen.getClass());
    }

    @Test
    public void rssPushTakesTheNotificationTitleAndOpensTheServiceAlerts() {
        // The title is read from the gcm.n.title key, while the message falls back to the default
        // text.
        Fragment screen = receive(push("action", "OPEN_RSS", "gcm.n.title", "Avviso"), RssNotification.class,
                "Avviso", activity.getString(R.string.push_default_rss_message), "NEWS");
        assertEquals(ServiceAlertFragment.class, screen.getClass());
    }
}
