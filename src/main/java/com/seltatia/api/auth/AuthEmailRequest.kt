/*
 * Request body holding a single required email string.
 */
package com.seltatia.api.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthEmailRequest(
    @Json(name = "email") val email: String,
)
