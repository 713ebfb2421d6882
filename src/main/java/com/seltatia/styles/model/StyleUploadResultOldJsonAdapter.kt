/*
 * Converts StyleUploadResultOld to and from a JSON object with one string key, id. Reading skips
 * unknown keys, and writing emits only id. A null or absent id, or a null value passed to toJson,
 * raises an exception instead of producing an object.
 */
package com.seltatia.styles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StyleUploadResultOldJsonAdapter(moshi: Moshi) : JsonAdapter<StyleUploadResultOld>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): StyleUploadResultOld {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is id; -1 covers any other name, whose name and value are both skipped to
            // keep the reader aligned.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With duplicate id keys the last one is kept; with none, missingProperty throws.
        return StyleUploadResultOld(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StyleUploadResultOld?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("StyleUploadResultOld").append(')')
    }
}
