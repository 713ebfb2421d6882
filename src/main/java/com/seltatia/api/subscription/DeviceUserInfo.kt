/*
 * Holds an auth type, a subscription validity flag and a subscription token, each of them
 * nullable.
 */
package com.seltatia.api.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceUserInfo(
    @param:Json(name = "auth_type") val authType: String?,
    @param:Json(name = "subscription_valid") val isValid: Boolean?,
    @param:Json(name = "subscription_token") val token: String?
)
