/*
 * Reads and writes the top-level library object, which has one required key, collections. The list
 * is decoded through an adapter that Moshi resolves for LibraryCollectionDTO, so each element
 * follows that type's own rules.
 */
package com.seltatia.api.library

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class LibraryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryDTO>() {
  /**
   * Only index 0 exists. Every other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("collections")

  private val listOfLibraryCollectionDTOAdapter: JsonAdapter<List<LibraryCollectionDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LibraryCollectionDTO::class.java), setOf(), "collections")

  /**
   * 32 is 21 for the prefix, 10 for LibraryDTO and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LibraryDTO").append(')') }

  override fun fromJson(reader: JsonReader): LibraryDTO {
    reader.beginObject()

    var collections: List<LibraryCollectionDTO>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list. Only null or a missing key fails.
        0 -> { collections = listOfLibraryCollectionDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("collections", "collections", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If collections never appeared, missingProperty throws instead of building an object with no
    // list.
    return LibraryDTO(
        collections = collections ?: throw Util.missingProperty("collections", "collections", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: LibraryDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collections")
    listOfLibraryCollectionDTOAdapter.toJson(writer, value_.collections)
    writer.endObject()
  }
}
