/*
 * Holds a status string and an allowed flag, both optional in JSON.
 */
package com.seltatia.api.consent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatusDTO(
    @Json(name = "status") val status: String?,
    @Json(name = "is_allowed") val isAllowed: Boolean?
)
