/*
 * Converts EmailAllowanceRequest to and from a JSON object with the required keys "app" and
 * "value", read in any order, with unknown keys skipped. Reading first fills local nullable
 * holders and builds the object only after the closing brace. As a result, a missing key or a null
 * value fails with a Moshi exception that names both the Kotlin property and the JSON key.
 */
package com.seltatia.api.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailAllowanceRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmailAllowanceRequest>() {
  /**
   * selectName returns each key's position in this list: 0 for "app", 1 for "value", and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app", "value")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "app")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "value")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("EmailAllowanceRequest").append(')') }

  override fun fromJson(reader: JsonReader): EmailAllowanceRequest {
    var app: String? = null
    var value_: Boolean? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> app = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app", "app", reader)
        // A JSON null throws here at once rather than at the missing-key check. If a key repeats,
        // the last value wins.
        1 -> value_ = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return EmailAllowanceRequest(
        app = app ?: throw Util.missingProperty("app", "app", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader))
  }

  override fun toJson(writer: JsonWriter, value_: EmailAllowanceRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app")
    stringAdapter.toJson(writer, value_.app)
    writer.name("value")
    booleanAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
