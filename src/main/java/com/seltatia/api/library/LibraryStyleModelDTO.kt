/*
 * Holds one model entry of a library style, mapped from the keys type, model_type and model_url.
 */
package com.seltatia.api.library

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class LibraryStyleModelDTO(
    @Json(name = "type")
    val type: String,
    @Json(name = "model_type")
    val modelType: String,
    @Json(name = "model_url")
    val modelUrl: String
)
