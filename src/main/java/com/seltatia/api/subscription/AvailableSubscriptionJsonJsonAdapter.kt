/*
 * Maps AvailableSubscriptionJson to and from a JSON object holding one "product_id" string.
 * fromJson walks all names, keeps the last product_id it sees and skips the others. It then
 * requires that a non-null value was found. toJson writes just that field. Each element of an
 * offers list is read through an adapter for this type.
 */
package com.seltatia.api.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * A [JsonAdapter] for [AvailableSubscriptionJson].
 */
public class AvailableSubscriptionJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<AvailableSubscriptionJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("product_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "productId")

  public override fun fromJson(reader: JsonReader): AvailableSubscriptionJson {
    var productId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null, as in {"product_id":null}, throws here rather than at the
          // missing-property check.
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "product_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An object with no product_id, such as {}, throws here.
    return AvailableSubscriptionJson(
        productId = productId ?: throw Util.missingProperty("productId", "product_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AvailableSubscriptionJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("product_id")
    stringAdapter.toJson(writer, value_.productId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AvailableSubscriptionJson").append(')')
  }
}
