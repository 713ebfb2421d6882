/*
 * Holds the identifier read from the JSON key id.
 */
package com.seltatia.styles.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StyleUploadResultOld(
    @Json(name = "id")
    val id: String,
)
