/*
 * Holds one subscription record read from JSON. Every field is nullable, so absent keys give null
 * instead of failing, and the companion lists known values for payment_state, platform and
 * subscription_type.
 */
package com.seltatia.api.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionDto(
    @Json(name = "is_valid")
    val isValid: Boolean?,
    @Json(name = "expiration_date")
    val expirationDate: String?,
    @Json(name = "is_auto_renew")
    val isAutoRenew: Boolean?,
    @Json(name = "payment_state")
    val paymentState: Int?,
    @Json(name = "product_id")
    val productId: String?,
    @Json(name = "platform")
    val platform: String?,
    @Json(name = "token")
    val token: String?,
    @Json(name = "subscription_type")
    val type: String?,
    @Json(name = "device_user_info")
    val deviceUserInfo: DeviceUserInfo?,
    @Json(name = "is_trial_used")
    val isTrialUsed: Boolean?
) {
  /**
   * The adapter never reads these constants. Callers compare payment_state as an Int and the other
   * two fields as raw wire strings; for example TYPE_ANNUAL is the string yearly.
   */
  companion object {
    const val PAYMENT_STATE_PENDING = 0
    const val PAYMENT_STATE_RECEIVED = 1
    const val PAYMENT_STATE_TRIAL = 2
    const val PAYMENT_STATE_CHANGED = 3

    const val PLATFORM_WEB = "web"
    const val PLATFORM_ANDROID = "android"
    const val PLATFORM_IOS = "ios"

    const val TYPE_WEEKLY = "weekly"
    const val TYPE_MONTHLY = "monthly"
    const val TYPE_ANNUAL = "yearly"
    const val TYPE_LIFETIME = "lifetime"
  }
}
