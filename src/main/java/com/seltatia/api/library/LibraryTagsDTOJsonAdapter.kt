/*
 * Converts LibraryTagsDTO to and from a JSON object whose only known key is tags. The tags array
 * goes to a list delegate that Moshi builds from the LibraryTagDTO adapter. Each element must
 * therefore pass that adapter's checks for id and name.
 */
package com.seltatia.api.library

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LibraryTagsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryTagsDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tags")
    /**
     * The parameterized List<LibraryTagDTO> type lets Moshi pair its list adapter with the element
     * adapter.
     */
    private val listOfLibraryTagDTOAdapter: JsonAdapter<List<LibraryTagDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LibraryTagDTO::class.java), emptySet(), "tags")

    override fun fromJson(reader: JsonReader): LibraryTagsDTO? {
        var tags: List<LibraryTagDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array yields an empty list and is accepted. Only a null value or a
                // missing key fails.
                0 ->
                    tags = listOfLibraryTagDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        tags ?: throw Util.missingProperty("tags", "tags", reader)
        return LibraryTagsDTO(tags)
    }

    override fun toJson(writer: JsonWriter, value_: LibraryTagsDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("tags")
            listOfLibraryTagDTOAdapter.toJson(writer, value_.tags)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(LibraryTagsDTO)") }
}
