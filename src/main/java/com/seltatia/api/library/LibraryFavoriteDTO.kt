/*
 * Holds the favourite style ids plus the daily style id; the JSON key for the list is styles_ids.
 */
package com.seltatia.api.library

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryFavoriteDTO(

    @Json(name = "styles_ids")
    val styleIds: List<String>,
    @Json(name = "daily_style_id")
    val dailyStyleId: String
)
