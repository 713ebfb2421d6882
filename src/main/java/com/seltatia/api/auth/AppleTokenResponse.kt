/*
 * Holds a parsed token reply of three string fields, each of which may be absent or JSON null.
 */
package com.seltatia.api.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppleTokenResponse(
    @Json(name = "status") val status: String?,
    @Json(name = "user_id") val userId: String?,
    @Json(name = "token") val token: String?,
)
