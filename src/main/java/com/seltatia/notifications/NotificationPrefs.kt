package com.seltatia.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** What the reminder publisher keeps between reminders: when the last one was shown and how many since DAY_1. */
class NotificationPrefs(private val context: Context) {
    private val preferences = context.getSharedPreferences("local_notifications", Context.MODE_PRIVATE)

    /** Setting it also counts one more reminder shown. */
    var lastShown: Long
        get() = preferences.getLong("last_shown", 0L)
        set(value) {
            preferences.edit().putLong("last_shown", value).putInt("count", preferences.getInt("count", 0) + 1).apply()
        }

    /** The user lets the app post notifications. */
    val isEnabled: Boolean
        get() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun resetCount() {
        preferences.edit().putInt("count", 0).apply()
    }
}
