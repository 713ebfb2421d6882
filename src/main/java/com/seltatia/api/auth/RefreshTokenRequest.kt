/*
 * Six non-null strings under JSON keys token, user_id, device_id, app, type and platform. Reading
 * fails if any is absent.
 */
package com.seltatia.api.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenRequest(
    @Json(name = "token") val token: String,
    @Json(name = "user_id") val userId: String,
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "app") val app: String,
    @Json(name = "type") val type: String,
    @Json(name = "platform") val platform: String
)
