/*
 * Maps IntercomLikePost to a JSON object whose post_id key differs from the Kotlin property
 * postId. Both fields are required numbers; fromJson gathers them while scanning, skips unknown
 * keys and builds the object once it is closed.
 */
package com.seltatia.update.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IntercomLikePostJsonAdapter(
    moshi: Moshi) : JsonAdapter<IntercomLikePost>() {
    private val options: JsonReader.Options = JsonReader.Options.of("post_id", "count")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "postId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "count")

    override fun fromJson(reader: JsonReader): IntercomLikePost {
        var postId: Long? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    postId = longAdapter.fromJson(reader) ?: throw
                        // Errors carry both names, the property postId and the JSON key post_id,
                        // so a message points at either side.
                        Util.unexpectedNull("postId", "post_id", reader)
                1 ->
                    count = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("count", "count", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IntercomLikePost(
            postId = postId ?: throw Util.missingProperty("postId", "post_id", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IntercomLikePost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes post_id, not postId, so this output reads back through fromJson.
        writer.name("post_id")
        longAdapter.toJson(writer, value_.postId)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    /**
     * 38 = 21 for the prefix, 16 for the type name, 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
            .append("IntercomLikePost")
            .append(')')
    }
}
