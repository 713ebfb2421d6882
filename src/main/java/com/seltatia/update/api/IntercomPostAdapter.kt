/*
 * Decodes a feed item by its numeric post_type: 1 and 2 go to separate delegate adapters through
 * the raw map.
 */
package com.seltatia.update.api

import app.feed.api.EmptyItem
import app.feed.api.Item
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class IntercomPostAdapter {
    @FromJson
    fun fromJson(jsonReader: JsonReader, delegate: JsonAdapter<VersionPost>, delegate2: JsonAdapter<MediaVersionPost>): Item? =
        (jsonReader.readJsonValue() as Map<String, Any?>).let { map ->
            val postType = (map.getValue("post_type") as Double).toInt()
            // Map numbers arrive as Double; an absent media_type becomes the string null and so
            // maps to no PostMediaType.
            val mediaTypeStr = map["media_type"].toString()
            val mediaType: PostMediaType? =
                if (mediaTypeStr == "video") PostMediaType.VIDEO else if (mediaTypeStr == "image") PostMediaType.IMAGE else null
            when (postType) {
                1 -> delegate.fromJsonValue(map)
                // Type 2 overrides its parsed media type with the one derived above; any other
                // type gives EmptyItem.
                2 -> delegate2.fromJsonValue(map)?.copy(mediaType = mediaType)
                else -> EmptyItem
            }
        }
    @ToJson
    fun toJson(post: Item): String = ""
}
