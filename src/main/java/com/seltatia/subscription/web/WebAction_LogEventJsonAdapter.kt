/*
 * Reads and writes a LogEvent: "name" must be a non-null string, while "params" may be absent or
 * null and otherwise decodes as a map from string keys to arbitrary values. Unknown keys are
 * skipped on read.
 */
package com.seltatia.subscription.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class WebAction_LogEventJsonAdapter(moshi: Moshi) : JsonAdapter<LogEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "params")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Values are typed Any, so Moshi decodes them as plain JSON values such as strings, doubles,
   * booleans, lists and maps.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java,),
      emptySet(), "params")

  override fun fromJson(reader: JsonReader): LogEvent {
    var name: String? = null
    var params: Map<String, Any?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            name =
                stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
            // No null check here: {"name":"open"} and {"name":"open","params":null} both give
            // params = null.
            params = nullableMapOfStringAnyAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only a missing "name" throws here; params needs no default since null is allowed.
    return LogEvent(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        params = params
    )
  }

  override fun toJson(writer: JsonWriter, value_: LogEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("params")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.params)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WebAction.LogEvent").append(')')
  }
}
