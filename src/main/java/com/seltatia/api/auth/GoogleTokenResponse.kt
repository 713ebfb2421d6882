/*
 * Holds an optional user id and token under keys "user_id" and "token".
 */
package com.seltatia.api.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleTokenResponse(
    @Json(name = "user_id") val userId: String?,
    @Json(name = "token") val token: String?
)
