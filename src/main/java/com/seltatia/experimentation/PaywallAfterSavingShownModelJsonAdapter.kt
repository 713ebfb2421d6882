/*
 * Converts PaywallAfterSavingShownModel to and from JSON. fromJson walks the object's keys,
 * matches each against a prebuilt options table and hands the value to one of two shared nullable
 * adapters, one for the Boolean and one for the strings, then builds the model. toJson writes the
 * four keys in a fixed order. Unknown keys are skipped. No key is required.
 */
package com.seltatia.experimentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaywallAfterSavingShownModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaywallAfterSavingShownModel>() {
  /**
   * selectName returns a name's index in this list, so the order here must match the numbered
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("disable", "paywallType",
      "discountYearlyProductID", "discountMonthlyProductID")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java,
      emptySet(), "disable")

  /**
   * This single String adapter serves all three string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paywallType")

  override fun fromJson(reader: JsonReader): PaywallAfterSavingShownModel {
    var disable: Boolean? = null
    var paywallType: String? = null
    var discountYearlyProductID: String? = null
    var discountMonthlyProductID: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key "paywallType" gives 1, and a key not in options gives -1.
      when (reader.selectName(options)) {
        // A repeated key simply overwrites the earlier value, so the last occurrence wins.
        0 -> disable = nullableBooleanAdapter.fromJson(reader)
        1 -> paywallType = nullableStringAdapter.fromJson(reader)
        2 -> discountYearlyProductID = nullableStringAdapter.fromJson(reader)
        3 -> discountMonthlyProductID = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because nothing is required, an empty object {} yields a model whose four fields are all
    // null.
    return PaywallAfterSavingShownModel(
        disable = disable,
        paywallType = paywallType,
        discountYearlyProductID = discountYearlyProductID,
        discountMonthlyProductID = discountMonthlyProductID
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaywallAfterSavingShownModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields go through the nullable adapters as JSON nulls; whether their names appear in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("disable")
    nullableBooleanAdapter.toJson(writer, value_.disable)
    writer.name("paywallType")
    nullableStringAdapter.toJson(writer, value_.paywallType)
    writer.name("discountYearlyProductID")
    nullableStringAdapter.toJson(writer, value_.discountYearlyProductID)
    writer.name("discountMonthlyProductID")
    nullableStringAdapter.toJson(writer, value_.discountMonthlyProductID)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PaywallAfterSavingShownModel").append(')')
  }
}
