/*
 * Converts RefreshTokenRequest to and from a six-key JSON object in which every value must be a
 * non-null string. Keys may arrive in any order, and unknown keys are skipped. Each value goes
 * into a local holder, and the object is built after endObject, so absent keys are detected only
 * once the whole object has been read. Writing emits the six keys in the order the properties are
 * declared.
 */
package com.seltatia.api.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RefreshTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefreshTokenRequest>() {
  /**
   * selectName returns a key's position in this list, so when branches 0 to 5 must keep the same
   * order. An unmatched key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "user_id", "device_id",
      "app", "type", "platform")

  /**
   * One String adapter serves all six fields because they share a type.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "token")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RefreshTokenRequest").append(')') }

  override fun fromJson(reader: JsonReader): RefreshTokenRequest {
    var token: String? = null
    var userId: String? = null
    var deviceId: String? = null
    var app: String? = null
    var type: String? = null
    var platform: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        // Errors report the Kotlin property name first and the JSON key second, e.g. userId and
        // user_id.
        1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
            reader)
        2 -> deviceId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceId", "device_id", reader)
        3 -> app = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app", "app", reader)
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        5 -> platform = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("platform", "platform", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // A holder that is still null here means its key never appeared, because a JSON null would
    // already have thrown inside the loop.
    return RefreshTokenRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
        app = app ?: throw Util.missingProperty("app", "app", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader))
  }

  override fun toJson(writer: JsonWriter, value_: RefreshTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("app")
    stringAdapter.toJson(writer, value_.app)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.endObject()
  }
}
