/*
 * Describes the JSON body of a subscription request. Every field except screen_id and source is
 * non-null, and appsflyerId is written under the key appsflyier_id exactly as its annotation
 * spells it.
 */
package com.seltatia.api.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionRequest(
    @Json(name = "device_id") val deviceId: String,
    @Json(name = "appsflyier_id") val appsflyerId: String,
    @Json(name = "adid") val adid: String,
    @Json(name = "app") val app: String,
    @Json(name = "price") val price: Float,
    @Json(name = "currency") val currency: String,
    @Json(name = "android_id") val androidId: String,
    @Json(name = "package_name") val packageName: String,
    @Json(name = "subscription_id") val subscriptionId: String,
    @Json(name = "token") val token: String,
    @Json(name = "screen_id") val screenId: String?,
    @Json(name = "source") val source: String?
)
