/*
 * Logs each received Firebase message in up to three debug lines: a "From:" line built from
 * message.a(), the data map when it has entries, and the notification's a() value when a
 * notification is attached.
 */
package com.seltatia.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PrismaFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("MessagingService", "From: " + message.a());

        // An empty data map is skipped, so no empty payload line is written.
        if (message.getData().size() > 0) {
            Log.d("MessagingService", "Message data payload: " + message.getData());
        }

        if (message.getNotification() != null) {
            Log.d("MessagingService", "Message Notification Body: " + message.getNotification().a());
        }
    }
}
