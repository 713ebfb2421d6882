/*
 * Reads and writes StylePromoDTO as a JSON object of seven string fields. fromJson matches each
 * key against options and keeps its value in a nullable local. It builds the DTO only after the
 * closing brace, so a JSON null or an absent key fails through Util. toJson writes the same keys
 * in declaration order. Both directions share one String adapter fetched from Moshi at
 * construction.
 */
package com.seltatia.api.library

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class StylePromoDTOJsonAdapter(moshi: Moshi) : JsonAdapter<StylePromoDTO>() {
  /**
   * The position in this list is the number selectName returns, so the order must match the when
   * branches below; for example, "title" is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "action_title", "action_url",
      "icon_url", "title", "message", "permalink")

  /**
   * One String adapter, fetched once, serves all seven fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  public override fun fromJson(reader: JsonReader): StylePromoDTO {
    // Each local stays null until its key is read, which is how a missing key is detected at the
    // end.
    var id: String? = null
    var action_title: String? = null
    var action_url: String? = null
    var icon_url: String? = null
    var title: String? = null
    var message: String? = null
    var permalink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key does not fail: the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once instead of leaving the field unset.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)

        1 -> action_title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("action_title", "action_title", reader)

        2 -> action_url = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("action_url", "action_url", reader)

        3 -> icon_url = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("icon_url", "icon_url", reader)

        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)

        5 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)

        6 -> permalink = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("permalink", "permalink", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName drops the key, and skipValue drops its whole value,
          // nested or not.
          reader.skipValue()
        }
      }
    }
    // The missing-property checks run only after endObject, so the object is consumed first, and
    // the first absent field in constructor order is the one reported.
    reader.endObject()
    return StylePromoDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        action_title = action_title ?: throw Util.missingProperty("action_title",
            "action_title", reader),
        action_url = action_url ?: throw Util.missingProperty("action_url", "action_url",
            reader),
        icon_url = icon_url ?: throw Util.missingProperty("icon_url", "icon_url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        permalink = permalink ?: throw Util.missingProperty("permalink", "permalink",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StylePromoDTO?) {
    if (value_ == null) {
      // Null is refused here; wrapping with nullSafe() is the way to write a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("action_title")
    stringAdapter.toJson(writer, value_.action_title)
    writer.name("action_url")
    stringAdapter.toJson(writer, value_.action_url)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value_.icon_url)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("permalink")
    stringAdapter.toJson(writer, value_.permalink)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(StylePromoDTO)"
}
