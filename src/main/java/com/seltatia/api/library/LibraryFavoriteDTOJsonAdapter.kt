/*
 * Maps LibraryFavoriteDTO to and from a JSON object whose keys differ from the property names:
 * styles_ids fills styleIds and daily_style_id fills dailyStyleId. Both values are required and
 * non-null. Fields may arrive in any order, and unknown keys are ignored.
 */
package com.seltatia.api.library

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class LibraryFavoriteDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryFavoriteDTO>() {
  /**
   * These strings must match the JSON spelling, not the Kotlin names: index 0 is styles_ids and
   * index 1 is daily_style_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("styles_ids", "daily_style_id")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "styleIds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "dailyStyleId")

  /**
   * 40 is 21 for the prefix, 18 for LibraryFavoriteDTO and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LibraryFavoriteDTO").append(')') }

  override fun fromJson(reader: JsonReader): LibraryFavoriteDTO {
    reader.beginObject()

    var styleIds: List<String>? = null
    var dailyStyleId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name both the property and the JSON key, styleIds and styles_ids, so a failure
        // can be traced from either side.
        0 -> { styleIds = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("styleIds", "styles_ids", reader)
        }
        1 -> { dailyStyleId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dailyStyleId", "daily_style_id", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"styles_ids":[],"daily_style_id":"a"} gives an empty list and "a", while
    // leaving out daily_style_id makes missingProperty throw.
    return LibraryFavoriteDTO(
        styleIds = styleIds ?: throw Util.missingProperty("styleIds", "styles_ids", reader),
        dailyStyleId = dailyStyleId ?: throw Util.missingProperty("dailyStyleId", "daily_style_id", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: LibraryFavoriteDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("styles_ids")
    listOfStringAdapter.toJson(writer, value_.styleIds)
    writer.name("daily_style_id")
    stringAdapter.toJson(writer, value_.dailyStyleId)
    writer.endObject()
  }
}
