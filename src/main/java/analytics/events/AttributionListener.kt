/*
 * Handles AppsFlyer conversion callbacks: it classifies the install as organic or non-organic,
 * sends a matching analytics event, reports the media source for paid installs, and records the
 * status in PreferenceCache and as a Firebase user property. Success and conversion-failure
 * callbacks both end in applyAttribution, which writes only while no status is stored, so the
 * first callback fixes the value. The two named Amplitude clients are passed through to AppUtils
 * for setup.
 */
package analytics.events

import android.content.Context
import app.analytics.ObjectHolder
import app.beauty2.DispatchLambda
import app.coroutine.MediaSourceReporter
import app.media.AppUtils
import app.signin.AuthGateway
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.appsflyer.AppsFlyerConversionListener
import com.google.firebase.analytics.FirebaseAnalytics
import analytics.destinations.DestinationNames
import device.DeviceInformationProvider
import timber.log.Timber
import prefs.PreferenceCache

class AttributionListener(
    val context: Context,
    val eventSender: AuthGateway,
    val attributionStore: PreferenceCache,
    val userCache: DeviceInformationProvider
) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(data: MutableMap<String, Any?>?) {
        data?.let {
            try {
                val amplitude = Amplitude.getInstance("amplitude")
                val palta = Amplitude.getInstance("palta")

                // Only an exact "Non-organic" string keeps that value; a missing key, null, other
                // text or a non-string value gives "Organic".
                val status = (it["af_status"] as? String)
                    ?.takeIf { afStatus -> afStatus == "Non-organic" } ?: "Organic"

                when (status) {
                    "Organic" -> ObjectHolder(
                        event = "media_source_organic",
                        destinations = DestinationNames.firebaseList
                    ).sendAnalyticsEvent()

                    "Non-organic" -> ObjectHolder(
                        event = "media_source_paid",
                        destinations = DestinationNames.firebaseList
                    ).sendAnalyticsEvent()
                }

                if (status == "Non-organic") {
                    // A missing or non-string media_source makes this cast throw; the catch below
                    // logs it and the remaining steps are skipped.
                    val mediaSource = it["media_source"] as String
                    MediaSourceReporter.report(mediaSource)
                }

                applyAttribution(amplitude, palta, status)

                val geozone = attributionStore.sharedPreferences()
                    .getString("geozone", "") ?: ""
                // Runs only while no geozone has been stored; a null stored value counts as blank.
                if (geozone.isBlank()) {
                    AppUtils.invokeOnLogThread(amplitude, DispatchLambda(this, 1, amplitude))
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
    }

    override fun onAttributionFailure(message: String?) {
    }

    override fun onConversionDataFail(errorMsg: String?) {
        // A failed conversion lookup is recorded as organic.
        applyAttribution(Amplitude.getInstance("amplitude"), Amplitude.getInstance("palta"), "Organic")
    }

    private fun applyAttribution(
        amplitude: AmplitudeClient,
        palta: AmplitudeClient,
        status: String
    ) {

        val prefs = attributionStore.sharedPreferences()

        // Write-once guard: after the first status is saved, later callbacks leave the stored
        // status, the Firebase property and client setup untouched.
        if ((prefs.getString("attribution_status", "") ?: "").isBlank()) {

            attributionStore.putString("attribution_status", status.lowercase())

            val firebase = FirebaseAnalytics.getInstance(context)
            firebase.setUserProperty(
                "attribution_status",
                status.lowercase()
            )

            AppUtils.initAuthGateway(amplitude, userCache, attributionStore, eventSender)
            AppUtils.initAuthGateway(palta, userCache, attributionStore, eventSender)
        }
    }
}
