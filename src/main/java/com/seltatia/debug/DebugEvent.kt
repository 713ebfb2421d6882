/*
 * Carries a debug entry's time and log text, which Moshi reads and writes under the keys time and
 * log.
 */
package com.seltatia.debug

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DebugEvent(
    @Json(name = "time") val time: Long,
    @Json(name = "log") val log: String
)
