/*
 * Handles Firebase Cloud Messaging callbacks. onCreate builds a MessagingComponent from the
 * application component, injects the in-app handler and token gateway, and keeps the app's
 * foreground detector. A data message that carries both a message and a link becomes a
 * PushMessage. That message is handed to the in-app handler while the app is in the foreground and
 * shown as a system notification otherwise. A new token marks the stored token as unsynced and
 * starts a background sync job.
 */
package com.seltatia.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import android.util.Log;

import app.auth.tasks.PushRetryManager;
import kotlinx.coroutines.GlobalScope;
import launcher.CoroutineLauncher;
import notifications.push.PushTokenSyncJob;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.seltatia.ConnectionMonitor;
import com.seltatia.PrismaApplication;
import com.seltatia.R;

import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

public class PrismaFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Set in onCreate; onMessageReceived dereferences it without a check.
     */
    private ConnectionMonitor foregroundDetector;
    @Inject
    InAppMessageHandler inAppMessageHandler;
    @Inject
    public PushRetryManager pushTokenGateway;
    private Random random = new Random();

    private PushMessage parseMessage(Map<String, String> map) {
        return new PushMessage(map.get("link"), map.get("message"));
    }

    private void showNotification(PushMessage pushMessage) {
        Intent intent = pushMessage.toIntent(this);
        // addNextIntentWithParentStack adds the parent activities declared for the target, so Back
        // from the opened screen goes up that chain.
        PendingIntent pendingIntent = TaskStackBuilder.create(this).addNextIntentWithParentStack(intent).getPendingIntent(0, 201326592);
        // Notify ids are drawn from 0 to 999, so two pushes that draw the same id replace each
        // other instead of stacking.
        NotificationCompat.Builder autoCancel = new NotificationCompat.Builder(this, getString(R.string.notification_channel_all_id)).setSmallIcon(R.drawable.ic_notification).setContentTitle(getString(R.string.app_name)).setContentText(pushMessage.getMessage()).setContentIntent(pendingIntent).setAutoCancel(true);
        ((NotificationManager) getSystemService("notification")).notify(this.random.nextInt(1000), autoCancel.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to finish before any message arrives, because onMessageReceived uses
        // inAppMessageHandler and foregroundDetector directly.
        MessagingComponent component = ComponentBuilder.builder().application(PrismaApplication.getAppComponent(getApplicationContext())).build();
        this.foregroundDetector = PrismaApplication.getAppForegroundDetector(this);
        component.inject(this);
    }

    /** A new token is not on the server yet: the sync job uploads it. */
    @Override
    public void onNewToken(String token) {
        // The flag is cleared before the job starts, so if the sync never completes, the token
        // stays marked as unsynced.
        pushTokenGateway.getPreferences().putBoolean("PREF_IS_TOKEN_SYNCED_V3", false);
        CoroutineLauncher.launchFunction(GlobalScope.INSTANCE, null, (scope, continuation) -> new PushTokenSyncJob(this).sync(continuation), 1);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String str = "MessagingService";
        Log.d(str, "From: " + remoteMessage.getFrom());
        // Messages with no data payload skip parsing and reach only the notification-body log
        // below.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            // Both keys are required; a payload missing either is logged but neither shown nor
            // handled.
            if (data.containsKey("message") && data.containsKey("link")) {
                PushMessage parseMessage = parseMessage(data);
                if (this.foregroundDetector.isForeground()) {
                    this.inAppMessageHandler.handle(parseMessage);
                } else {
                    showNotification(parseMessage);
                }
            }
            Log.d(str, "Message data payload: " + remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            Log.d(str, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
