/*
 * Request body of two required strings, sent as "device_id" and "app".
 */
package com.seltatia.api.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckSubscriptionRequest(
    @param:Json(name = "device_id") val deviceId: String,
    @param:Json(name = "app") val app: String
)
