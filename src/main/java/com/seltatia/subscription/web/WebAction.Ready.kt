/*
 * Ready action carrying a screen id from "screenID" and a list of product ids from "products".
 */
package com.seltatia.subscription.web

import com.seltatia.subscription.web.WebAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ready(
    @Json(name = "screenID") val screenId: String,
    @Json(name = "products") val productIds: List<String>
) : WebAction()
