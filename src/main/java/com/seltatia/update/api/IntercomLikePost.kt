/*
 * Pairs a post id with a count, read from post_id and count.
 */
package com.seltatia.update.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntercomLikePost(
    @Json(name = "post_id") val postId: Long,
    @Json(name = "count") val count: Int
)
