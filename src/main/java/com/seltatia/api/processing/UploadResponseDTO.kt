/*
 * Holds the single required id string returned for an upload.
 */
package com.seltatia.api.processing

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UploadResponseDTO(
  @Json(name = "id")
  public val id: String,
)
