// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): no FCM server can be
// reached, so getToken() answers a completed Task (the real play-services-tasks) holding a token made
// here once per process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {

    private static FirebaseMessaging instance;

    /**
     * New on each process start, whereas FCM keeps one token across app launches.
     */
    private final String token = UUID.randomUUID().toString().replace("-", "")
            + ":" + UUID.randomUUID().toString().replace("-", "");

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
