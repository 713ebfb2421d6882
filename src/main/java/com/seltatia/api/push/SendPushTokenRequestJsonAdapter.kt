/*
 * Converts SendPushTokenRequest to and from a JSON object with string fields "device_id" and
 * "token". One String adapter from Moshi serves both fields. fromJson accepts the keys in any
 * order, ignores unknown ones and rejects null or missing values. toJson always writes device_id
 * before token.
 */
package com.seltatia.api.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * A [JsonAdapter] for [SendPushTokenRequest].
 */
public class SendPushTokenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendPushTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device_id", "token")

  /**
   * Both fields use this one adapter, even though it is requested under the name deviceId.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "deviceId")

  public override fun fromJson(reader: JsonReader): SendPushTokenRequest {
    var deviceId: String? = null
    var token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order in options: 0 is device_id, 1 is token and -1 is anything
      // else.
      when (reader.selectName(options)) {
        0 -> {
          deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "device_id", reader)
        }
        1 -> {
          token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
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

    // Both checks run only after the whole object is read, so {"token":"t"} fails on device_id.
    return SendPushTokenRequest(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SendPushTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SendPushTokenRequest").append(')')
  }
}
