/*
 * Holds paywall settings read from JSON, with every field kept as a String, plus a preset
 * instance.
 */
package com.seltatia.onboarding.dynamic_paywall

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Json names map keys such as testActive onto differently named properties.
 */
@JsonClass(generateAdapter = true)
data class PayWallConfig(
    @Json(name = "isControl")
    val isControl: String,
    @Json(name = "testActive")
    val isTestActive: String,
    @Json(name = "halfYearProductID")
    val halfYearProductId: String,
    @Json(name = "monthlyProductID")
    val monthlyProductId: String,
    @Json(name = "weeklyProductID")
    val weeklyProductId: String,
    @Json(name = "analytics")
    val analytics: String,
) {
  companion object {
    /**
     * Flags are text here, so the test flag is the string false rather than a Boolean.
     */
    val DEFAULT: PayWallConfig =
        PayWallConfig(
            isControl = "",
            isTestActive = "false",
            halfYearProductId = "",
            monthlyProductId = "",
            weeklyProductId = "",
            analytics = "default",
        )
  }
}
