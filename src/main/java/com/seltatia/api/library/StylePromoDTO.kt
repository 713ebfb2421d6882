/*
 * Holds one style promo entry as seven required, non-null strings, each bound by @Json to a JSON
 * key of the same name.
 */
package com.seltatia.api.library

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi serializes this class through StylePromoDTOJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public data class StylePromoDTO(
  @Json(name = "id")
  public val id: String,
  @Json(name = "action_title")
  public val action_title: String,
  @Json(name = "action_url")
  public val action_url: String,
  @Json(name = "icon_url")
  public val icon_url: String,
  @Json(
    name = "title",
  )
  public val title: String,
  @Json(name = "message")
  public val message: String,
  @Json(name = "permalink")
  public val permalink: String,
)
