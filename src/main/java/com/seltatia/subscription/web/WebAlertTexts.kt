/*
 * Four required strings for an alert's title, description and two button labels, mapped from JSON
 * keys of the same names.
 */
package com.seltatia.subscription.web

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebAlertTexts(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "acceptButton") val acceptButton: String,
    @Json(name = "declineButton") val declineButton: String
)
