/*
 * Holds one library tag as an id and a name, both required strings.
 */
package com.seltatia.api.library

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class LibraryTagDTO(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String
)
