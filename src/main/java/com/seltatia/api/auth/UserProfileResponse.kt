/*
 * Wraps an optional UserProfile found under the JSON key user.
 */
package com.seltatia.api.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfileResponse(
    @Json(name = "user") val user: UserProfile?
)
