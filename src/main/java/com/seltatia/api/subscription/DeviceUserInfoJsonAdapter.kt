/*
 * Maps DeviceUserInfo to and from a JSON object keyed auth_type, subscription_valid and
 * subscription_token. fromJson accepts the keys in any order, while toJson always writes them in
 * that order, and one string adapter serves both string fields.
 */
package com.seltatia.api.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceUserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceUserInfo>() {
  /**
   * Each key's position here is the index selectName returns, so this list must stay aligned with
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auth_type",
      "subscription_valid", "subscription_token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "authType")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isValid")

  override fun toString(): String = "GeneratedJsonAdapter(DeviceUserInfo)"

  override fun fromJson(reader: JsonReader): DeviceUserInfo {
    var authType: String? = null
    var isValid: Boolean? = null
    var token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a key absent from the input leaves its
      // field null.
      when (reader.selectName(options)) {
        0 -> authType = nullableStringAdapter.fromJson(reader)
        1 -> isValid = nullableBooleanAdapter.fromJson(reader)
        2 -> token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceUserInfo(
        authType = authType,
        isValid = isValid,
        token = token
        )
  }

  /**
   * Null fields go through the nullable adapters, so whether they appear in the output depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: DeviceUserInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth_type")
    nullableStringAdapter.toJson(writer, value.authType)
    writer.name("subscription_valid")
    nullableBooleanAdapter.toJson(writer, value.isValid)
    writer.name("subscription_token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
