/*
 * Holds one optional user id under the JSON key "user_id".
 */
package com.seltatia.api.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthResponse(
    @Json(name = "user_id") val userId: String?
)
