/*
 * Converts Background objects to and from JSON objects with the keys id, name, image_url and
 * bg_type, following the Moshi generated-adapter pattern. fromJson matches each key by its index
 * in options, reads values through the String and Int delegate adapters and skips unknown keys. It
 * throws when a known key holds null or when any of the four keys is absent. toJson writes all
 * four keys in a fixed order and rejects a null value.
 */
package com.seltatia.background

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BackgroundJsonAdapter(moshi: Moshi) : JsonAdapter<Background>() {
    /**
     * The indices 0 to 3 of these names select the branches of the when in fromJson, so reordering
     * them requires matching changes to those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image_url", "bg_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The "type" argument here and "id" above only label these delegate adapters for Moshi; they
     * do not pick keys.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Background").append(')')
    }

    override fun fromJson(reader: JsonReader): Background {
        var id: String? = null
        var name: String? = null
        var url: String? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // The error names both the Kotlin property and the JSON key, e.g. url versus
                // image_url, because the two differ here.
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "image_url", reader)
                3 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "bg_type", reader)
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key simply overwrites its earlier value; missingProperty is only thrown for a
        // key never seen before endObject.
        return Background(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            url ?: throw Util.missingProperty("url", "image_url", reader),
            type ?: throw Util.missingProperty("type", "bg_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Background?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("bg_type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
