/*
 * Maps AuthResponse to and from a JSON object whose only recognized key is "user_id", which may be
 * null or absent. Other keys are skipped.
 */
package com.seltatia.api.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "userId")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AuthResponse").append(')') }

  override fun fromJson(reader: JsonReader): AuthResponse {
    var userId: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The Kotlin property userId and the key user_id differ, so matching goes through options
        // rather than the property name. A null or absent value leaves userId null.
        0 -> userId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return AuthResponse(
        userId = userId)
  }

  override fun toJson(writer: JsonWriter, value_: AuthResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writing uses the snake_case key, so the output reads back through fromJson.
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
