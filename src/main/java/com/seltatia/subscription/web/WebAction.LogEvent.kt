/*
 * Log-event action with a required "name" and an optional "params" map of arbitrary JSON values.
 */
package com.seltatia.subscription.web

import com.seltatia.subscription.web.WebAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogEvent(
    @Json(name = "name") val name: String,
    @Json(name = "params") val params: Map<String, Any?>?
) : WebAction()
