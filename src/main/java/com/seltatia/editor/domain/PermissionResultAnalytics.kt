/*
 * Sends the same photo_analyze_permission event as the denied variant, but the granted value comes
 * from the Boolean argument, so the caller passes in the permission outcome.
 */
package com.seltatia.editor.domain

import app.analytics.ObjectHolder as AnalyticsEvent
import analytics.destinations.DestinationNames as AnalyticsDestinations
import java.util.Locale
import tracking.Source

class PermissionResultAnalytics : (Boolean) -> Unit {
  override fun invoke(granted: Boolean) {
    val params: Map<String, String> = mapOf(
      "granted" to granted.toString(),
      "source" to Source.EDITOR.name.lowercase(Locale.US))
    AnalyticsEvent("photo_analyze_permission", params, AnalyticsDestinations.DEFAULT).sendAnalyticsEvent()
  }
}
