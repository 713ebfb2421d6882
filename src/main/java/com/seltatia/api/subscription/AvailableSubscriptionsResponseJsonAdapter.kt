/*
 * Parses and writes AvailableSubscriptionsResponse as an object whose "offers" array goes to a
 * list adapter, which reads each element as an AvailableSubscriptionJson. Unknown keys are
 * skipped. A null or absent offers value throws, while an empty array yields an empty list. toJson
 * emits only the offers field.
 */
package com.seltatia.api.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/**
 * A [JsonAdapter] for [AvailableSubscriptionsResponse].
 */
public class AvailableSubscriptionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AvailableSubscriptionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("offers")

  /**
   * Built once per adapter from Moshi for List<AvailableSubscriptionJson>. Errors inside any
   * element propagate out of its fromJson call.
   */
  private val listOfAvailableSubscriptionJsonAdapter: JsonAdapter<List<AvailableSubscriptionJson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AvailableSubscriptionJson::class.java), emptySet(), "offers")

  public override fun fromJson(reader: JsonReader): AvailableSubscriptionsResponse {
    var offers: List<AvailableSubscriptionJson>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A second "offers" key replaces the list read from the first.
          offers = listOfAvailableSubscriptionJsonAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("offers", "offers", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return AvailableSubscriptionsResponse(
        offers = offers ?: throw Util.missingProperty("offers", "offers", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AvailableSubscriptionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("offers")
    listOfAvailableSubscriptionJsonAdapter.toJson(writer, value_.offers)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("AvailableSubscriptionsResponse").append(')')
  }
}
