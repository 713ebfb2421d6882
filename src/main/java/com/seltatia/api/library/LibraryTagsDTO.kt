/*
 * Wraps the list of library tags found under the JSON key tags.
 */
package com.seltatia.api.library

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class LibraryTagsDTO(
    @Json(name = "tags")
    val tags: List<LibraryTagDTO>
)
