/*
 * Holds one feed post that carries a media asset, read from the server's JSON key names. Unlike
 * VersionPost, mediaType, userLikes and isUpdate have no default values here; when the JSON omits
 * them, the adapter supplies null, 0 and false.
 */
package com.seltatia.update.api

import app.feed.api.Item
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MediaVersionPost(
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
    @Json(name = "asset_url")
    val assetUrl: String,
    val mediaType: PostMediaType?,
    override val userLikes: Int,
    override val isUpdate: Boolean
) : Item() {
    /**
     * Returns a new copy and leaves this instance unchanged, so callers must keep the returned
     * value.
     */
    override fun withInfo(likes: Int, isUpdate: Boolean): MediaVersionPost = copy(userLikes = likes, isUpdate = isUpdate)

    /**
     * A getter, so it is worked out again from userLikes on every read; for example, userLikes = 3
     * gives true.
     */
    override val isUserLiked: Boolean
        get() = userLikes > 0
}
