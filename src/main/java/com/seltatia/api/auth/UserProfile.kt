/*
 * Holds a user's email, auth type and email-notification flag, each optional, as read from JSON.
 */
package com.seltatia.api.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProfile(
    @Json(name = "email") val email: String?,
    @Json(name = "auth_type") val type: String?,
    @Json(name = "prisma_allow_send_email") val emailNotifications: Boolean?
)
