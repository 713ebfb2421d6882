/*
 * Reads and writes PutLibraryFavoritesDTO, whose single property styleIds is stored under the JSON
 * key styles_ids. fromJson accepts only that key and skips any others. It requires that key to
 * hold a non-null array of strings. toJson writes the list back under the same key.
 */
package com.seltatia.api.library

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PutLibraryFavoritesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PutLibraryFavoritesDTO>() {
    /**
     * Only the JSON spelling styles_ids is matched. A key written styleIds falls to the -1 branch
     * and is skipped, which leaves the property missing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("styles_ids")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "styleIds")

    override fun fromJson(reader: JsonReader): PutLibraryFavoritesDTO? {
        var styleIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    styleIds =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styleIds", "styles_ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"styleIds":["a"]} reaches this line with styleIds still null and throws.
        styleIds ?: throw Util.missingProperty("styleIds", "styles_ids", reader)
        return PutLibraryFavoritesDTO(styleIds)
    }

    override fun toJson(writer: JsonWriter, value_: PutLibraryFavoritesDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("styles_ids")
            listOfStringAdapter.toJson(writer, value_.styleIds)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(PutLibraryFavoritesDTO)") }
}
