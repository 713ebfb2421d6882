package com.seltatia.analytics.consent

import analytics.destinations.DestinationNames
import app.analytics.ObjectHolder

/** Sent when the consent the user gave on the consent screen is saved on the server. */
class ConsentAcceptedEvent {
    fun send() = ObjectHolder("user_consent_accept", null, DestinationNames.firebaseFacebookAmplitudeList, 10).sendAnalyticsEvent()
}
