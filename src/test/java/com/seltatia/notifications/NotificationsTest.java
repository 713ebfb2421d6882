/*
 * Drives the push messaging service, a token refresh and the boot broadcast under Robolectric,
 * then checks what the shadow notification and alarm managers recorded. Each test gets its own
 * StubServer, started before and stopped after it. deliver runs the service once with an intent
 * that message assembles from key and value pairs. Notifications and toasts appear only after the
 * main looper idles. The uploaded token is polled with sleeps rather than waited for by idling.
 */
package com.seltatia.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.seltatia.main.home.HomeActivity;
import server.StubServer;

/** Push messages and tokens through the messaging service, local reminders through alarms and boot. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Recreated for each test by startServer; the token test reads the uploaded push token back
     * from it.
     */
    private StubServer server;
    /**
     * The Robolectric application behind the system-service lookups and the boot broadcast.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Lists every notification posted so far, through the shadow NotificationManager;
     * "notification" is the value of Context.NOTIFICATION_SERVICE.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService("notification")).getAllNotifications();
    }

    /** Hands the service an intent as the messaging SDK delivers it. */
    private static void deliver(Intent intent) {
        // Runs onCreate, then onStartCommand with this single intent, flags 0 and start id 1.
        Robolectric.buildService(PrismaFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Reads keysAndValues as key, value, key, value. An odd count makes keysAndValues[i + 1] throw
     * ArrayIndexOutOfBoundsException. For example, ("message", "hi", "link", "x") adds two extras
     * after "from".
     */
    private static Intent message(String... keysAndValues) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("from", "sender");
        for (int i = 0; i < keysAndValues.length; i += 2) intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        return intent;
    }

    @Test
    public void messageWithLinkPostsNotificationOpeningTheLink() {
        // One data message that has both a text and a link.
        deliver(message("message", "New styles", "link", "prisma://promo/5"));
        Notification notification = notifications().get(0);
        // A message with a link goes to the "all" channel, and its text becomes the notification
        // body.
        assertEquals("all", notification.getChannelId());
        assertEquals("New styles", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content PendingIntent's saved intent is a VIEW of the link itself.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("prisma://promo/5", opened.getDataString());
    }

    @Test
    public void messageWithoutLinkOrInForegroundPostsNothing() {
        // Without a link nothing is posted, even when a notification body extra is present.
        deliver(message("message", "no link").putExtra("gcm.notification.body", "body"));
        assertEquals(0, notifications().size());
        // With an app activity resumed, a message that has a link becomes a toast instead of a
        // notification. The idle below is needed before the toast exists.
        Robolectric.buildActivity(HomeActivity.class).setup();
        deliver(message("message", "in app", "link", "prisma://grace-period"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications().size());
        assertEquals("in app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newTokenIsUploaded() throws Exception {
        deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-2"));
        // Polls up to 100 times, 50 ms apart (about five seconds), until the server holds a token
        // for this key.
        for (int i = 0; i < 100 && server.pushToken("0123456789abcdef") == null; i++) Thread.sleep(50);
        assertEquals("token-2", server.pushToken("0123456789abcdef"));
    }

    @Test
    public void bootSchedulesRemindersThatOpenHomeAtMostTwiceADay() throws Exception {
        // After the broadcast, one alarm must be scheduled per NotificationType; the idle lets the
        // receiver run.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowAlarmManager.ScheduledAlarm> alarms = new ArrayList<>(shadowOf((AlarmManager) app.getSystemService("alarm")).getScheduledAlarms());
        // Sorted by trigger time so that the earliest alarm fires first and its reminder is the
        // one kept.
        alarms.sort(Comparator.comparingLong(alarm -> alarm.triggerAtTime));
        assertEquals(NotificationType.values().length, alarms.size());
        // Fires each alarm's PendingIntent in trigger order.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The first alarm posts its reminder; the others come within 12 hours of it and are dropped.
        assertEquals(1, notifications().size());
        Notification reminder = notifications().get(0);
        assertEquals("local_notification", reminder.getChannelId());
        Intent opened = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        // The kept reminder carries its type's name in local_push_type, so DAY_1's alarm must be
        // the earliest.
        assertEquals(NotificationType.DAY_1.name(), opened.getStringExtra("local_push_type"));
    }
}
