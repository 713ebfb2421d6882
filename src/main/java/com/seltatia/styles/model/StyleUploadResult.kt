/*
 * Holds the image identifier read from the JSON key image_id.
 */
package com.seltatia.styles.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StyleUploadResult(
    @Json(name = "image_id")
    val imageId: String,
)
