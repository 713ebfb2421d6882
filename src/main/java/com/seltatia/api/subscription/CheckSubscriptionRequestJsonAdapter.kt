/*
 * Serializes CheckSubscriptionRequest as a JSON object with "device_id" and "app" strings and
 * reads it back. Both fields share one String adapter from Moshi. While reading, each key is
 * matched against options, unknown keys are skipped, and the last value for a repeated key wins.
 * Only after endObject are absent fields reported, checking device_id first.
 */
package com.seltatia.api.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * A [JsonAdapter] for [CheckSubscriptionRequest].
 */
public class CheckSubscriptionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckSubscriptionRequest>() {
  /**
   * The order here fixes the indexes used in fromJson: device_id is 0 and app is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device_id", "app")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "deviceId")

  public override fun fromJson(reader: JsonReader): CheckSubscriptionRequest {
    var deviceId: String? = null
    var app: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "device_id", reader)
        }
        1 -> {
          // {"app":null} fails here with an unexpected-null error that names app.
          app = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app", "app", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return CheckSubscriptionRequest(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "device_id", reader),
        app = app ?: throw Util.missingProperty("app", "app", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CheckSubscriptionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The output order is fixed, device_id then app, whatever order the input had.
    writer.beginObject()
    writer.name("device_id")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("app")
    stringAdapter.toJson(writer, value_.app)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CheckSubscriptionRequest").append(')')
  }
}
