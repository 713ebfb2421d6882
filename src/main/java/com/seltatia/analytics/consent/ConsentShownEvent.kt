package com.seltatia.analytics.consent

import analytics.destinations.DestinationNames
import app.analytics.ObjectHolder

/** Sent when the consent screen opens. */
class ConsentShownEvent {
    fun send() = ObjectHolder("user_consent_show", null, DestinationNames.firebaseFacebookAmplitudeList, 10).sendAnalyticsEvent()
}
