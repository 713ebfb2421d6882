/*
 * Describes one style in a collection: id, type, image URL, artwork, its models and a paid flag,
 * all non-null with no defaults.
 */
package com.seltatia.api.library

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryStyleDTO(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "artwork")
    val artwork: String,
    @Json(name = "models")
    val models: List<LibraryStyleModelDTO>,
    @Json(name = "paid")
    val paid: Boolean
)
