/*
 * Sends a photo_analyze_permission event to the default destination, with granted always false and
 * the lowercased EDITOR source name, each time it is invoked.
 */
package com.seltatia.editor.domain

import app.analytics.ObjectHolder as AnalyticsEvent
import analytics.destinations.DestinationNames as AnalyticsDestinations
import java.util.Locale
import tracking.Source

class PermissionDeniedAnalytics : () -> Unit {
  override fun invoke() {
    val params: Map<String, String> = mapOf(
      "granted" to false.toString(),
      "source" to Source.EDITOR.name.lowercase(Locale.US))
    AnalyticsEvent("photo_analyze_permission", params, AnalyticsDestinations.DEFAULT).sendAnalyticsEvent()
  }
}
