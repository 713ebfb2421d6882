/*
 * Survey status record with a required status string and an optional was_showed flag read into
 * wasShown.
 */
package com.seltatia.popup.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyStatus(
    @Json(name = "status") val status: String,
    @Json(name = "was_showed") val wasShown: Boolean?
)
