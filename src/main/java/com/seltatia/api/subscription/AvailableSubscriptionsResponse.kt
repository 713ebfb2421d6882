/*
 * Response listing the available subscription offers, read from the required "offers" array.
 */
package com.seltatia.api.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableSubscriptionsResponse(
    @param:Json(name = "offers")
    val offers: List<AvailableSubscriptionJson>,
)
