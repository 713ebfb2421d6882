/*
 * Reads and writes SurveyStatus as a two-key JSON object, skipping unknown keys and keeping the
 * last value of a repeated key.
 */
package com.seltatia.popup.cancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SurveyStatusJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyStatus>() {
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SurveyStatus").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("status", "was_showed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * The boxed Boolean type lets this adapter return null for a JSON null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "wasShown")

  public override fun fromJson(reader: JsonReader): SurveyStatus {
    var status: String? = null
    var wasShown: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null status fails here, with an error naming the property and the JSON
          // key.
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        1 -> {
          // An absent or null was_showed both leave wasShown null.
          wasShown = nullableBooleanAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // A status key that never appeared fails here as a missing property.
    return SurveyStatus(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        wasShown = wasShown
    )
  }

  public override fun toJson(writer: JsonWriter, value: SurveyStatus?) {
    // Null is rejected, so nullable values need the nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("was_showed")
    nullableBooleanAdapter.toJson(writer, value.wasShown)
    writer.endObject()
  }
}
