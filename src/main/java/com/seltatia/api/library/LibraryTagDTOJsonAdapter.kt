/*
 * Maps a JSON object with keys id and name to LibraryTagDTO and back. Both values go through one
 * String delegate. fromJson ignores any other keys and throws when either key is null or absent,
 * and toJson writes id then name.
 */
package com.seltatia.api.library

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LibraryTagDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryTagDTO>() {
    /**
     * Positions here decide the branch: selectName yields 0 for id, 1 for name and -1 for anything
     * else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): LibraryTagDTO? {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    // For {"id":"t1","color":"red","name":"x"} the color pair is skipped and the
                    // result is LibraryTagDTO("t1", "x").
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so an empty object {} fails on id first.
        id ?: throw Util.missingProperty("id", "id", reader)
        name ?: throw Util.missingProperty("name", "name", reader)
        return LibraryTagDTO(id, name)
    }

    override fun toJson(writer: JsonWriter, value_: LibraryTagDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("name")
            stringAdapter.toJson(writer, value_.name)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(LibraryTagDTO)") }
}
