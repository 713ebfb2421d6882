/*
 * Reads and writes BackgroundListResponse as a JSON object with one backgrounds key, passing the
 * list itself to the Moshi adapter resolved for List<Background>. Decoding needs the key to be
 * present and non-null, and writing needs a non-null value.
 */
package com.seltatia.background

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class BackgroundListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BackgroundListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("backgrounds")
    private val listOfBackgroundAdapter: JsonAdapter<List<Background>> = moshi.adapter(Types.newParameterizedType(List::class.java, Background::class.java), emptySet(), "backgrounds")

    override fun fromJson(reader: JsonReader): BackgroundListResponse {
        reader.beginObject()
        var backgrounds: List<Background>? = null
        while (reader.hasNext()) {
            // selectName returns 0 for backgrounds and -1 for any other key, which is skipped with
            // its value. A repeated backgrounds key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> backgrounds = listOfBackgroundAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgrounds", "backgrounds", reader)
            }
        }
        reader.endObject()
        // Checked only after endObject, so a missing key fails only after the whole object is
        // consumed.
        return backgrounds?.let {
            BackgroundListResponse(
                    backgrounds = it
            )
        } ?: throw Util.missingProperty("backgrounds", "backgrounds", reader)
    }

    override fun toJson(writer: JsonWriter, value_: BackgroundListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgrounds")
        listOfBackgroundAdapter.toJson(writer, value_.backgrounds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BackgroundListResponse)"
}
