/*
 * Reads and writes LibrarySearchDTO, an object whose one required key, styles_ids, holds a list of
 * strings. The list is parsed by a Moshi list adapter. The object is built only after endObject,
 * once the key's presence has been checked.
 */
package com.seltatia.api.library

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class LibrarySearchDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibrarySearchDTO>() {
  /**
   * selectName gives 0 for styles_ids and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("styles_ids")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "styleIds")

  /**
   * 38 is 21 for the prefix, 16 for LibrarySearchDTO and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LibrarySearchDTO").append(')') }

  override fun fromJson(reader: JsonReader): LibrarySearchDTO {
    reader.beginObject()

    var styleIds: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here, and the error names both styleIds and styles_ids.
        0 -> { styleIds = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("styleIds", "styles_ids", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input {} passes through the loop untouched and then fails here with missingProperty.
    return LibrarySearchDTO(
        styleIds = styleIds ?: throw Util.missingProperty("styleIds", "styles_ids", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: LibrarySearchDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("styles_ids")
    listOfStringAdapter.toJson(writer, value_.styleIds)
    writer.endObject()
  }
}
