/*
 * One offered subscription, identified only by its "product_id" string.
 */
package com.seltatia.api.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailableSubscriptionJson(
    @param:Json(name = "product_id")
    val productId: String
)
