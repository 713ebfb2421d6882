/*
 * Reads and writes a Close as a JSON object with one required string key, "context", skipping any
 * other key on read.
 */
package com.seltatia.subscription.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebAction_CloseJsonAdapter(moshi: Moshi) : JsonAdapter<Close>() {
  private val options: JsonReader.Options = JsonReader.Options.of("context")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "context")

  override fun fromJson(reader: JsonReader): Close {
    var context: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "context", the only entry in options; a repeated key keeps the last value.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null throws at once, naming both the property and the JSON key.
            context =
                stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context", "context",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Close(
        context = context ?: throw Util.missingProperty("context", "context", reader)
    )
  }

  /**
   * Null throws instead of writing JSON null, so a nullable Close needs nullSafe(); a value writes
   * as {"context":...}.
   */
  override fun toJson(writer: JsonWriter, value_: Close?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("context")
    stringAdapter.toJson(writer, value_.context)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WebAction.Close").append(')')
  }
}
