/*
 * Holds a feed post without media, read from the same JSON keys as MediaVersionPost except
 * asset_url and mediaType. userLikes and isUpdate default to 0 and false. withInfo returns a copy
 * with those two values replaced.
 */
package com.seltatia.update.api

import app.feed.api.Item
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class VersionPost(
        @Json(name = "id")
        override val id: Long,
        @Json(name = "version")
        override val version: String,
        @Json(name = "likes_count")
        override val likesCount: Int,
        @Json(name = "title")
        override val title: String,
        @Json(name = "paragraphs")
        override val features: List<String>,
        @Json(name = "post_date")
        override val date: Date,
        override val userLikes: Int = 0,
        override val isUpdate: Boolean = false
): Item() {

    override fun withInfo(likes: Int, isUpdate: Boolean): VersionPost =
            copy(userLikes = likes, isUpdate = isUpdate)

    /**
     * Stored once at construction rather than recomputed. It stays correct because withInfo builds
     * a fresh copy, which works it out again.
     */
    override val isUserLiked: Boolean = userLikes > 0
}
