/*
 * Registers Android notification channels on API 26 and above, and does nothing on older versions.
 * Each public function reads a channel id and display name from string resources and passes them
 * to one shared helper. The helper creates a channel only when none with that id exists.
 */
package com.seltatia.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.renrevo.R

object NotificationChannels {

    private fun createNotificationChannel(context: Context, id: String, name: String) {
        // Notification channels only exist from Android O, so earlier versions return here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var channel = notificationManager.getNotificationChannel(id)
        // An existing channel is left untouched, so calling this repeatedly is harmless, and a
        // changed name resource does not update a channel that already exists.
        if (channel == null) {
            channel =
                NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun createAllNotificationChannel(context: Context) {
        val id = context.getString(R.string.notification_channel_all_id)
        val name = context.getString(R.string.all_notification_channel_name)
        createNotificationChannel(context, id, name)
    }

    fun createRemindersNotificationChannel(context: Context) {
        val id = context.getString(R.string.notification_channel_reminders_id)
        val name = context.getString(R.string.reminders_channel_name)
        createNotificationChannel(context, id, name)
    }

}
