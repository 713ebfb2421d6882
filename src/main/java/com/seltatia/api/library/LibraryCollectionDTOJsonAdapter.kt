/*
 * Converts a JSON object to a LibraryCollectionDTO and back. Keys may arrive in any order: each
 * value goes into a nullable local, and the object is built only after the closing brace has been
 * read. Both string fields share one adapter, and styles uses a list adapter that Moshi resolves
 * for LibraryStyleDTO.
 */
package com.seltatia.api.library

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class LibraryCollectionDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryCollectionDTO>() {
  /**
   * The order of these keys fixes what selectName returns: 0 for id, 1 for name, 2 for styles, and
   * -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "styles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "id")

  private val listOfLibraryStyleDTOAdapter: JsonAdapter<List<LibraryStyleDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LibraryStyleDTO::class.java), setOf(), "styles")

  /**
   * The capacity 42 is the exact length of the text: 21 for the prefix with its parenthesis, 20
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LibraryCollectionDTO").append(')') }

  override fun fromJson(reader: JsonReader): LibraryCollectionDTO {
    reader.beginObject()

    var id: String? = null
    var name: String? = null
    var styles: List<LibraryStyleDTO>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here at once. A duplicate key just overwrites the earlier
          // value.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> { name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> { styles = listOfLibraryStyleDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("styles", "styles", reader)
        }
        -1 -> {
          // Unknown keys are dropped together with their values, so extra fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after endObject, so a missing key fails once the whole object has
    // been read.
    return LibraryCollectionDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        styles = styles ?: throw Util.missingProperty("styles", "styles", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: LibraryCollectionDTO?) {
    // Null cannot be written here; callers need the nullSafe wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("styles")
    listOfLibraryStyleDTOAdapter.toJson(writer, value_.styles)
    writer.endObject()
  }
}
