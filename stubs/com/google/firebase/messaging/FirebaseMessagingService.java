// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): a plain
// Service whose callbacks the app overrides; nothing delivers FCM messages here, so a message is handed
// to onMessageReceived by whoever has one.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Lacks Firebase's onDeletedMessages and onMessageSent callbacks.
 */
public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
