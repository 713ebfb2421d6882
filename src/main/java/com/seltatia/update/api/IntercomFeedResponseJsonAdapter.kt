/*
 * Reads and writes the feed response object, whose only key is posts. Each item in the list is
 * decoded by whatever adapter the Moshi instance holds for Item, looked up once when this adapter
 * is built.
 */
package com.seltatia.update.api

import app.feed.api.Item
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IntercomFeedResponseJsonAdapter(
    moshi: Moshi) : JsonAdapter<IntercomFeedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("posts")

    /**
     * Built from a List<Item> parameterized type, so Moshi supplies its collection adapter with
     * the Item adapter for elements.
     */
    private val listOfIntercomPostAdapter: JsonAdapter<List<Item>> = moshi.adapter<List<Item>>(
        Types.newParameterizedType(List::class.java, Item::class.java), emptySet(), "posts")

    override fun fromJson(reader: JsonReader): IntercomFeedResponse {
        var posts: List<Item>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    posts = listOfIntercomPostAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("posts", "posts", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
            // A response without posts, or with posts set to null, cannot be built; an empty array
            // is accepted.
            return com.seltatia.update.api.IntercomFeedResponse(posts =
        posts ?: throw Util.missingProperty("posts", "posts", reader))
    }

    override fun toJson(writer: JsonWriter, value_: IntercomFeedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("posts")
        listOfIntercomPostAdapter.toJson(writer, value_.posts)
        writer.endObject()
    }

    /**
     * 42 = 21 for the prefix, 20 for IntercomFeedResponse, 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
            .append("IntercomFeedResponse")
            .append(')')
    }
}
