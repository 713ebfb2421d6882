/*
 * Reads and writes SendPushIdRequest as a JSON object with a single "ids" array of integers.
 * fromJson scans every name in the object, keeps the last "ids" value and skips all other names.
 * toJson writes only that field. Both directions hand the array itself to a List<Int> adapter
 * taken from the Moshi instance at construction.
 */
package com.seltatia.api.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * A [JsonAdapter] for [SendPushIdRequest].
 */
public class SendPushIdRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SendPushIdRequest>() {
  /**
   * selectName returns 0 for "ids" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "pushIds")

  public override fun fromJson(reader: JsonReader): SendPushIdRequest {
    var pushIds: List<Int>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "ids" fails here, and a repeated "ids" key replaces the earlier list.
          pushIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushIds", "ids", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An object with no "ids" key, such as {}, fails here.
    return SendPushIdRequest(
        pushIds = pushIds ?: throw Util.missingProperty("pushIds", "ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SendPushIdRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("ids")
    listOfIntAdapter.toJson(writer, value_.pushIds)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SendPushIdRequest").append(')')
  }
}
