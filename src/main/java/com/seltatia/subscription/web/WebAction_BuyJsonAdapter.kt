/*
 * Reads and writes a Buy as a JSON object whose only known key, "id", must hold a non-null string;
 * other keys are skipped, and the string itself goes through the Moshi String adapter.
 */
package com.seltatia.subscription.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebAction_BuyJsonAdapter(moshi: Moshi) : JsonAdapter<Buy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  override fun fromJson(reader: JsonReader): Buy {
    var productId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "id" and -1 for any other name; {"action":"buy","id":"p1"} skips
      // action and sets productId to "p1".
      when (reader.selectName(options)) {
        0 -> {
            productId =
                stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null "id" throws during reading; a missing one throws here, after the whole object is
    // consumed.
    return Buy(
        productId = productId ?: throw Util.missingProperty("productId", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Buy?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.productId)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WebAction.Buy").append(')')
  }
}
