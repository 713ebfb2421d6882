/*
 * Reads and writes a Ready as a JSON object with a required "screenID" string and a required
 * "products" list of strings, skipping unknown keys on read and writing both keys in that order.
 */
package com.seltatia.subscription.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class WebAction_ReadyJsonAdapter(moshi: Moshi) : JsonAdapter<Ready>() {
  private val options: JsonReader.Options = JsonReader.Options.of("screenID", "products")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "screenId")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java,), emptySet(),
      "productIds")

  override fun fromJson(reader: JsonReader): Ready {
    var screenId: String? = null
    var productIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit "screenID": null throws at once, naming the property and the JSON key.
            screenId =
                stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenId", "screenID",
                reader)
        }
        // {"screenID":"s1","products":[]} is valid and gives an empty productIds; only null or
        // absent fails.
        1 -> {
            productIds =
                listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productIds",
                "products", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject; {"screenID":"s1"} reads cleanly up to here, then
    // fails for products.
    return Ready(
        screenId = screenId ?: throw Util.missingProperty("screenId", "screenID", reader),
        productIds = productIds ?: throw Util.missingProperty("productIds", "products", reader)
    )
  }

  /**
   * A null Ready throws rather than writing JSON null; nullSafe() wraps it for nullable use.
   */
  override fun toJson(writer: JsonWriter, value_: Ready?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("screenID")
    stringAdapter.toJson(writer, value_.screenId)
    writer.name("products")
    listOfStringAdapter.toJson(writer, value_.productIds)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WebAction.Ready").append(')')
  }
}
