/*
 * Holds one named collection of library styles, mapped to the JSON keys id, name and styles.
 */
package com.seltatia.api.library

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibraryCollectionDTO(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "styles")
    val styles: List<LibraryStyleDTO>
)
