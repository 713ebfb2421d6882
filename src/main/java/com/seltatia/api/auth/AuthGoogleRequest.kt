/*
 * Request body of five required, non-null strings serialized under snake_case keys such as
 * device_id and appsflyer_id.
 */
package com.seltatia.api.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthGoogleRequest(
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "code") val code: String,
    @Json(name = "app") val app: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "appsflyer_id") val appsflyerId: String,
)
