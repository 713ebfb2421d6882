/*
 * Receives local-notification broadcasts and, when a gate allows it, posts a system notification
 * that opens HomeActivity. onReceive reads the text, id and type extras and asks shouldNotify
 * whether the app is in the background, notifications are enabled and 12 hours have passed since
 * the last shown time. If so, it shows the notification, sends an analytics event and records the
 * new time. NotificationPrefs is the state shared between the gate and that update.
 */
package com.seltatia.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.seltatia.ConnectionMonitor;
import com.seltatia.PrismaApplication;
import com.seltatia.R;
import com.seltatia.analytics.notifications.NotificationAnalyticsEvent;
import com.seltatia.main.home.HomeActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocalNotificationPublisher extends BroadcastReceiver {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final void showNotification(Context context, int i, String str, String str2) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // The type string goes to HomeActivity.createIntent, so the activity that opens on tap is
        // built from it.
        Intent createIntent = HomeActivity.createIntent(context, str2);
        // Wrapping the intent in a TaskStackBuilder gives the PendingIntent its own back stack;
        // request code 0 is used for every notification posted here.
        TaskStackBuilder addNextIntent = TaskStackBuilder.create(context).addNextIntent(createIntent);
        PendingIntent pendingIntent = addNextIntent.getPendingIntent(0, 201326592);
        NotificationCompat.Builder autoCancel = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_notification).setContentTitle((CharSequence) context.getString(R.string.app_name)).setContentText((CharSequence) str).setLights(-65536, 3000, 3000).setSound(RingtoneManager.getDefaultUri(2)).setContentIntent(pendingIntent).setAutoCancel(true);
        // From API 26 a notification needs a channel; registering an id that already exists does
        // not create a duplicate, so this runs on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("local_notification", "Reminders", 3);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
            autoCancel.setChannelId(notificationChannel.getId());
        }
        // If getSystemService returns null, both channel creation and posting are skipped and no
        // notification appears.
        if (notificationManager != null) {
            // The caller's id is used, so a later notification with the same id replaces the
            // earlier one.
            notificationManager.notify(i, autoCancel.build());
        }
    }

    // Notifies at most every 12 hours, only while the app is in the background and notifications are enabled.
    private final boolean shouldNotify(Context context, NotificationPrefs notificationPrefs) {
        // 43,200,000 ms is 12 × 3,600,000; for example, a notification last shown 10 hours ago
        // gives 36,000,000, which is below the limit, so this returns false.
        if (System.currentTimeMillis() - notificationPrefs.getLastShown() >= 43200000) {
            ConnectionMonitor b = PrismaApplication.getAppForegroundDetector(context);
            Intrinsics.checkExpressionValueIsNotNull(b, "PrismaApplication.getApp\u2026regroundDetector(context)");
            if (!b.isForeground() && notificationPrefs.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        String stringExtra = intent.getStringExtra("notification_text");
        // A missing id extra defaults to 0.
        int intExtra = intent.getIntExtra("notification-id", 0);
        String stringExtra2 = intent.getStringExtra("notification_type");
        NotificationPrefs notificationPrefs = new NotificationPrefs(context);
        if (shouldNotify(context, notificationPrefs)) {
            // These checks throw if either extra was absent, but they run only after the gate has
            // passed; a suppressed broadcast with missing extras returns without error.
            Intrinsics.checkExpressionValueIsNotNull(stringExtra, "notificationText");
            Intrinsics.checkExpressionValueIsNotNull(stringExtra2, "type");
            showNotification(context, intExtra, stringExtra, stringExtra2);
            new NotificationAnalyticsEvent(stringExtra2).send();
            // The time is stored before the type check, so the 12-hour window starts even if
            // valueOf below throws for an unknown type name.
            notificationPrefs.setLastShown(System.currentTimeMillis());
            // valueOf needs the exact name of a NotificationType constant; only DAY_1 resets the
            // count in the prefs.
            if (Intrinsics.areEqual((Object) NotificationType.valueOf(stringExtra2), (Object) NotificationType.DAY_1)) {
                notificationPrefs.resetCount();
            }
        }
    }
}
