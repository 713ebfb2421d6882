/*
 * Holds one required number read from the JSON key likes.
 */
package com.seltatia.update.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntercomLikePostResponse(
    @Json(name = "likes") val likes: Int
)
