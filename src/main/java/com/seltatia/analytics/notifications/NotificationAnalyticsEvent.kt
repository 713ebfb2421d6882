package com.seltatia.analytics.notifications

import analytics.destinations.DestinationNames
import app.analytics.ObjectHolder

/** Reports a local reminder shown, with its type. */
class NotificationAnalyticsEvent(private val type: String) {
    fun send() {
        ObjectHolder("local_notification_shown", mapOf<String, Any>("type" to type), DestinationNames.DEFAULT, 0).sendAnalyticsEvent()
    }
}
