/*
 * Converts between JSON objects and LibraryStyleDTO. fromJson walks the object's keys, matches
 * each against the options table and reads its value with a string, list or boolean delegate, then
 * checks that all six properties were seen before building the DTO. toJson writes the same six
 * keys in a fixed order through the same delegates.
 */
package com.seltatia.api.library

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LibraryStyleDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryStyleDTO>() {
    /**
     * selectName returns the index of a matched key in this list, so the order here must match the
     * numbered branches in fromJson, from 0 for id to 5 for paid.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "image_url", "artwork", "models", "paid")
    /**
     * One String delegate serves id, type, image_url and artwork.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val listOfLibraryStyleModelDTOAdapter: JsonAdapter<List<LibraryStyleModelDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, LibraryStyleModelDTO::class.java), emptySet(), "models")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "paid")

    /**
     * A key that appears twice keeps its last value. An explicit JSON null for any key throws at
     * once, while a key that never appears throws only after the loop.
     */
    override fun fromJson(reader: JsonReader): LibraryStyleDTO? {
        var id: String? = null
        var type: String? = null
        var imageUrl: String? = null
        var artwork: String? = null
        var models: List<LibraryStyleModelDTO>? = null
        var paid: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> imageUrl =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                3 -> artwork = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artwork", "artwork", reader)
                4 -> models = listOfLibraryStyleModelDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("models", "models", reader)
                5 -> paid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paid", "paid", reader)
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value; an extra key such as "tags": [1, 2] is passed over whole.
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so when both type and paid are absent only type is
        // reported.
        id ?: throw Util.missingProperty("id", "id", reader)
        type ?: throw Util.missingProperty("type", "type", reader)
        imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader)
        artwork ?: throw Util.missingProperty("artwork", "artwork", reader)
        models ?: throw Util.missingProperty("models", "models", reader)
        paid ?: throw Util.missingProperty("paid", "paid", reader)
        return LibraryStyleDTO(id, type, imageUrl, artwork, models, paid)
    }

    override fun toJson(writer: JsonWriter, value_: LibraryStyleDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("type")
            stringAdapter.toJson(writer, value_.type)
            writer.name("image_url")
            stringAdapter.toJson(writer, value_.imageUrl)
            writer.name("artwork")
            stringAdapter.toJson(writer, value_.artwork)
            writer.name("models")
            listOfLibraryStyleModelDTOAdapter.toJson(writer, value_.models)
            writer.name("paid")
            booleanAdapter.toJson(writer, value_.paid)
            writer.endObject()
        }
    }

    /**
     * The capacity 37 equals the label's length, so the builder never grows.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(LibraryStyleDTO)") }
}
