/*
 * Wraps the list of feed items found under the JSON key posts.
 */
package com.seltatia.update.api

import app.feed.api.Item
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntercomFeedResponse(
    @Json(name = "posts") val posts: List<Item>
)
