/*
 * Builds each benchmark event from the device's system parameters, adds the timings and score on
 * success, and sends it through one private helper. The result is also kept in Firebase as user
 * properties, separately from the events.
 */
package com.seltatia.analytics

import analytics.destinations.DestinationNames
import app.analytics.ObjectHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.seltatia.device.info.model.SystemInfo

/** Reports the device benchmark: its outcome as events with the device's figures, its result as user properties. */
object AnalyticsTracker {
    fun trackBenchmarkSuccess(systemInfo: SystemInfo, timeFile: Long, timeMemory: Long, timeProcessing: Long, value: Float) {
        // The system parameters are copied into a mutable HashMap so the timing keys can be added
        // without changing the map that toParams returned.
        val params = HashMap<String, Any>(systemInfo.toParams())
        params["time_file"] = timeFile
        params["time_memory"] = timeMemory
        params["time_processing"] = timeProcessing
        // The score goes into the params as a Double rather than a Float.
        params["value"] = value.toDouble()
        send("benchmark_success", params)
    }

    fun trackBenchmarkError(systemInfo: SystemInfo) = send("benchmark_error", HashMap(systemInfo.toParams()))

    fun trackBenchmarkFatalError(systemInfo: SystemInfo) = send("benchmark_fatal_error", HashMap(systemInfo.toParams()))

    fun setBenchmarkProperties(timeProcessing: Long, value: Float) {
        // FirebaseAnalytics is reached through the default FirebaseApp's context, so the default
        // app must be initialized before this is called.
        val analytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
        // User properties take strings, so both numbers are sent as text; for example, 1200
        // becomes "1200".
        analytics.setUserProperty("benchmark_time", timeProcessing.toString())
        analytics.setUserProperty("benchmark_value", value.toString())
    }

    /**
     * All three events pass through here with the DEFAULT destinations and 0 as the last argument.
     */
    private fun send(name: String, params: Map<String, Any>) {
        ObjectHolder(name, params, DestinationNames.DEFAULT, 0).sendAnalyticsEvent()
    }
}
