/*
 * Request body with six required string fields, each serialized under a snake_case JSON key, none
 * of which may be null.
 */
package com.seltatia.api.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthConfirmRequest(
    @Json(name = "user_id") val userId: String,
    @Json(name = "key") val key: String,
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "app") val app: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "appsflyer_id") val appsflyerId: String,
)
