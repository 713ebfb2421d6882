/*
 * Moshi model of a JSON object holding a list under backgrounds.
 */
package com.seltatia.background

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundListResponse(
        @Json(name = "backgrounds") val backgrounds: List<Background>
)
