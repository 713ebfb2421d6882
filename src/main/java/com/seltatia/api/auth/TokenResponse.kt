/*
 * Holds one optional token string under the JSON key "token".
 */
package com.seltatia.api.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    @Json(name = "token") val token: String?
)
