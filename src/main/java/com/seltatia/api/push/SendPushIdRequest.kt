/*
 * Request body carrying a list of integer push ids, written under "ids".
 */
package com.seltatia.api.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendPushIdRequest(
    @Json(name = "ids") val pushIds: List<Int>
)
