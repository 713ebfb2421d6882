/*
 * Carries a list of style ids under the JSON key styles_ids.
 */
package com.seltatia.api.library

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibrarySearchDTO(
    @Json(name = "styles_ids")
    val styleIds: List<String>
)
