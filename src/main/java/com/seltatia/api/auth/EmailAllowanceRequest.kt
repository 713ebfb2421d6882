/*
 * Carries an app name and a boolean flag under JSON keys "app" and "value".
 */
package com.seltatia.api.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailAllowanceRequest(
    @Json(name = "app")
    val app: String,
    @Json(name = "value")
    val value: Boolean
)
