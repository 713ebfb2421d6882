package com.seltatia.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * Schedules the local reminders with AlarmManager: each [NotificationType] fires [LocalNotificationPublisher] its
 * days from now with the id, text and type extras the publisher reads. Scheduling again replaces the earlier alarms.
 */
class LocalNotificationScheduler(private val context: Context) {
    fun schedule() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        for (type in NotificationType.values()) {
            val intent = Intent(context, LocalNotificationPublisher::class.java)
                .putExtra("notification-id", type.ordinal + 1)
                .putExtra("notification_text", context.getString(type.text))
                .putExtra("notification_type", type.name)
            val pendingIntent = PendingIntent.getBroadcast(context, type.ordinal, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + type.days * AlarmManager.INTERVAL_DAY, pendingIntent)
        }
    }
}
