/*
 * Reads and writes GoogleTokenResponse as a JSON object with keys "user_id" and "token". Either
 * key may be null or absent. One nullable string adapter serves both fields, and unknown keys are
 * skipped.
 */
package com.seltatia.api.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoogleTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoogleTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "token")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "userId")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GoogleTokenResponse").append(')') }

  override fun fromJson(reader: JsonReader): GoogleTokenResponse {
    var userId: String? = null
    var token: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent key and an explicit JSON null both leave the field null, so callers cannot
        // tell them apart. A repeated key keeps its last value.
        0 -> userId = nullableStringAdapter.fromJson(reader)
        1 -> token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return GoogleTokenResponse(
        userId = userId,
        token = token)
  }

  /**
   * Only a null GoogleTokenResponse is rejected. Null fields go to the nullable string adapter.
   */
  override fun toJson(writer: JsonWriter, value_: GoogleTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
