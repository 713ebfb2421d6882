/*
 * Wraps the library's list of collections, read from the JSON key collections.
 */
package com.seltatia.api.library

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryDTO(
    @Json(name = "collections")
    val collections: List<LibraryCollectionDTO>
)
