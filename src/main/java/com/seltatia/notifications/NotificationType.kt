package com.seltatia.notifications

import com.seltatia.R

/** The local reminders: each is shown [days] after it is scheduled, with the text [text]. */
enum class NotificationType(val days: Int, val text: Int) {
    DAY_1(1, R.string.local_notification_day_1),
    DAY_3(3, R.string.local_notification_day_3),
    DAY_7(7, R.string.local_notification_day_7),
}
