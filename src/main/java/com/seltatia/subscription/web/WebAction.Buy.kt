/*
 * Buy action read from JSON, with the product id taken from the "id" key.
 */
package com.seltatia.subscription.web

import com.seltatia.subscription.web.WebAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Buy(
    @Json(name = "id") val productId: String
) : WebAction()
