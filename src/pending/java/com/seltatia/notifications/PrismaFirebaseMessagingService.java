package com.seltatia.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.seltatia.ConnectionMonitor;
import com.seltatia.PrismaApplication;
import com.seltatia.R;

import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

public class PrismaFirebaseMessagingService extends FirebaseMessagingService {
    private ConnectionMonitor foregroundDetector;
    @Inject
    InAppMessageHandler inAppMessageHandler;
    /**
     * Push notification ids are drawn from 0 to 999, so two pushes rarely replace each other but
     * can collide.
     */
    private Random random = new Random();

    private PushMessage parseMessage(Map<String, String> map) {
        return new PushMessage(map.get("link"), map.get("message"));
    }

    private void showNotification(PushMessage pushMessage) {
        Intent intent = pushMessage.toIntent(this);
        // The parent stack is added so that Back from the opened screen goes to its parent
        // activity.
        PendingIntent pendingIntent = TaskStackBuilder.create(this).addNextIntentWithParentStack(intent).getPendingIntent(0, 134217728);
        NotificationCompat.Builder autoCancel = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_notification).setContentTitle(getString(R.string.app_name)).setContentText(pushMessage.getMessage()).setContentIntent(pendingIntent).setAutoCancel(true);
        ((NotificationManager) getSystemService("notification")).notify(this.random.nextInt(1000), autoCancel.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, before any message arrives; inAppMessageHandler is null
        // until then.
        MessagingComponent component = ComponentBuilder.builder().application(PrismaApplication.getAppComponent(getApplicationContext())).build();
        this.foregroundDetector = PrismaApplication.getAppForegroundDetector(this);
        component.inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String str = "MessagingService";
        Log.d(str, "From: " + remoteMessage.getFrom());
        // Only data payloads carrying both "message" and "link" are acted on; anything else is
        // only logged. In the foreground the message goes to the in-app handler, otherwise to a
        // system notification.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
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
        // A notification payload is only logged here and never displayed by this method.
        if (remoteMessage.getNotification() != null) {
            Log.d(str, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
