/*
 * Holds the text of one onboarding page, marked for a Moshi adapter; JSON keys map to properties,
 * so buttonText fills button and image_id fills imageId, and only the last three may be null.
 */
package com.seltatia.onboarding.ui

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingTextDto(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "buttonText") val button: String,
    @Json(name = "image_id") val imageId: Int,
    @Json(name = "disclaimerText") val disclaimerText: String?,
    @Json(name = "disclaimerText2") val disclaimerText2: String?,
    @Json(name = "subscription") val subscription: String?
)
