package app.coroutine

import analytics.destinations.DestinationNames
import app.analytics.ObjectHolder

/** Reports the media source of a paid install as its own event. */
object MediaSourceReporter {
    /**
     * For example "Facebook Ads" is sent as "media_source_facebook_ads". Analytics event names
     * allow only letters, digits and underscores, so any other character becomes "_".
     */
    @JvmStatic
    fun report(mediaSource: String) {
        val name = "media_source_" + mediaSource.lowercase().replace(Regex("[^a-z0-9_]"), "_")
        ObjectHolder(name, destinations = DestinationNames.firebaseList).sendAnalyticsEvent()
    }
}
