/*
 * Turns each incoming push into a posted system notification plus an in-app broadcast, and keeps
 * the latest push token in a static field for other code to read through getToken. onNewToken
 * simply routes the token to storeToken. onMessageReceived parses the message through
 * PushMessageHandler into a NotificationBase, makes sure that notification's channel exists, and
 * builds a tap intent to TNTRootActivity whose startWith extra depends on the parsed source. It
 * then posts the notification and finally sends the same parsed object through
 * LocalBroadcastManager under the action tnt.push_notification.
 */
package it.elipse.tnttrackingapp.pushnotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Pair;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.tnt.ui.PushMessageHandler;
import it.elipse.tnttrackingapp.R;
import it.elipse.tnttrackingapp.activities.TNTRootActivity;
import it.elipse.tnttrackingapp.pushnotification.base.NotificationBase;

/**
 * Receives the push token and the pushes: each push is posted as a system notification that opens
 * the root screen on the matching list, and is broadcast locally so that a screen in front can show
 * it as a dialog.
 */
public class TntFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Held in memory only and shared by every caller; it stays null until onNewToken or storeToken
     * runs in this process.
     */
    private static String token;

    /**
     * Keeps the push token that the subscribe calls send.
     */
    public static void storeToken(String newToken) {
        token = newToken;
    }

    public static String getToken() {
        return token;
    }

    @Override
    public void onNewToken(String newToken) {
        storeToken(newToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NotificationBase notification = new PushMessageHandler().parseMessage(new Pair<RemoteMessage, Context>(remoteMessage, this));

        // The resolved name serves as both the channel id and its visible name, so every push of
        // one kind lands in the same channel.
        String channel = getString(notification.getChannelName(this));
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Creating a channel whose id already exists does not
        // reset the user's settings for it, so repeating this on every push is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        }

        // TNTRootActivity.handleIntent opens the list named by startWith.
        Intent intent = new Intent(this, TNTRootActivity.class);
        // If TNTRootActivity is already on top it receives the intent in onNewIntent instead of a
        // second instance; any activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // GENERIC adds no startWith extra, so tapping such a notification just brings up the root
        // screen.
        switch (notification.getSource()) {
            case SHIPMENT:
                intent.putExtra("startWith", "ELENCO_SPEDIZIONI");
                break;
            case RSS:
                intent.putExtra("startWith", "NEWS");
                break;
        }
        // The millisecond clock is truncated to int and used as both request code and notification
        // id. Each push therefore gets its own PendingIntent, and FLAG_UPDATE_CURRENT cannot
        // overwrite the startWith of an earlier notification that is still showing. FLAG_IMMUTABLE
        // gives the mutability flag that newer Android versions require.
        int id = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setContentTitle(notification.getTitle(this))
                .setContentText(notification.getMessage(this))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationManager.notify(id, builder.build());

        Intent broadcast = new Intent("tnt.push_notification");
        // The object travels as a Serializable extra, which is why NotificationBase implements
        // Serializable. The broadcast is sent even when the notification was also posted.
        broadcast.putExtra("PUSH_NOTIFICATION", notification);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }
}
