/*
 * Holds one consent entry as a required pair of type and value strings.
 */
package com.seltatia.api.consent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentDTO(
    @Json(name = "type") val consent_type: String,
    @Json(name = "value") val value: String
)
