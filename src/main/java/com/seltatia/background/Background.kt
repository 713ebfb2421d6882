/*
 * Server background record; Moshi's generated adapter maps the JSON keys image_url and bg_type to
 * url and type.
 */
package com.seltatia.background

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Background(
  @Json(name = "id") val id: String,
  @Json(name = "name") val name: String,
  @Json(name = "image_url") val url: String,
  @Json(name = "bg_type") val type: Int
)
