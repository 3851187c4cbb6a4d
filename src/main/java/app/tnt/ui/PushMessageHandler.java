package app.tnt.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.pushnotification.base.NotificationBase;

import java.util.Map;

/**
 * Handles the incoming push message
 */
public class PushMessageHandler {

    public final Gson gson = new Gson();

    /**
     * The action picks the class Gson decodes the whole payload into; any other action falls back
     * to NotificationBase.
     */
    public final Class<?> resolveTargetClass(PushPayload payload) {
        Class<?> clazz;
        if (payload.getAction().equals("OPEN_RSS")) {
            clazz = RssNotification.class;
        } else if (payload.getAction().equals("OPEN_SHP")) {
            clazz = ShipmentNotification.class;
        } else {
            clazz = NotificationBase.class;
        }
        return clazz;
    }

    /**
     * This method returns the alert text from push message data, or an empty string if missing
     */
    public final String getAlertText(RemoteMessage message, Context context) {
        String alertText = null;
        Map<String, String> data = message.getData();
        if (data != null) {
            if (data.containsKey("alert")) {
                alertText = data.get("alert");
            }
        }
        // Returns an empty string when data is null, has no alert key, or the value is empty;
        // never returns null.
        return TextUtils.isEmpty(alertText) ? "" : alertText;
    }

    /**
     * This method returns the title from push message notification and if it is empty return the name of the app
     */
    public final String getTitleText(RemoteMessage message, Context context) {
        String titleText = null;
        Map<String, String> data = message.getData();
        if (data != null) {
            if (data.containsKey("title")) {
                titleText = data.get("title");
            }
        }
        // The title comes from the data "title" entry first, then the notification title, and
        // finally the app name.
        if (TextUtils.isEmpty(titleText) && message.getNotification() != null && message.getNotification().getTitle() != null) {
            titleText = message.getNotification().getTitle();
        }
        return TextUtils.isEmpty(titleText) ? context.getResources().getString(R.string.app_name) : titleText;
    }

    public NotificationBase parseMessage(Pair<RemoteMessage, Context> input) {
        RemoteMessage remoteMessage = input.first;
        Context context = input.second;
        //parse message into a push notification object

        String jsonPush = gson.toJson(remoteMessage.getData());
        //log json message for debug purposes
        FirebaseCrashlytics.getInstance().log("PUSH JSON : " + jsonPush);
        // Every push is also reported as a non-fatal exception that carries the payload text.
        FirebaseCrashlytics.getInstance().recordException(new Throwable("PUSH JSON : " + jsonPush));
        CrashlyticsLogger.logVerbose("TntFirebaseMessagingService", "jsonPush " + jsonPush);

        PushPayload payload = gson.fromJson(jsonPush, PushPayload.class); // to get action
        CrashlyticsLogger.logVerbose("Push", "decoded push " + jsonPush);
        // The cast assumes the resolved class is a NotificationBase.
        NotificationBase notificationBase = (NotificationBase) gson.fromJson(jsonPush, resolveTargetClass(payload));

        // WATCH OUT, title and message are added to the object after it has been created so don't expect to have them when creating the object
        notificationBase.setTitle(getTitleText(remoteMessage, context));
        notificationBase.setMessage(getAlertText(remoteMessage, context));
        return notificationBase;
    }

}
