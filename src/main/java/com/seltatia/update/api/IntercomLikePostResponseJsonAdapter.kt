/*
 * Reads and writes a JSON object holding one required integer, likes, ignoring every other key on
 * input and writing only likes on output.
 */
package com.seltatia.update.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IntercomLikePostResponseJsonAdapter(
    moshi: Moshi) : JsonAdapter<IntercomLikePostResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("likes")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "likes")

    override fun fromJson(reader: JsonReader): IntercomLikePostResponse {
        var likes: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name other than likes gives -1 and is skipped with its value, so extra fields in
            // the response do not break parsing.
            when (reader.selectName(options)) {
                0 ->
                    likes = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("likes", "likes", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If likes never appeared, construction fails with a missing-property error rather than
        // defaulting to zero.
        return IntercomLikePostResponse(
            likes = likes ?: throw Util.missingProperty("likes", "likes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IntercomLikePostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("likes")
        intAdapter.toJson(writer, value_.likes)
        writer.endObject()
    }

    /**
     * 46 = 21 for the prefix, 24 for the type name, 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
            .append("IntercomLikePostResponse")
            .append(')')
    }
}
