/*
 * Request body pairing a device id with a push token, both required non-null strings.
 */
package com.seltatia.api.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendPushTokenRequest(
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "token") val token: String
)
