/*
 * Reads and writes PayWallConfig as a JSON object with six string fields. fromJson matches each
 * key against a fixed name table and stores each value in a nullable local. It builds the config
 * only after the object ends and all six values are present. toJson writes the same six keys in a
 * fixed order, and one String adapter handles every value.
 */
package com.seltatia.onboarding.dynamic_paywall

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayWallConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PayWallConfig>() {

  /**
   * Order matters: selectName returns the position in this list, and the when branches in fromJson
   * use that position as 0 to 5.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "isControl",
          "testActive",
          "halfYearProductID",
          "monthlyProductID",
          "weeklyProductID",
          "analytics",
      )

  /**
   * One adapter serves all six fields, since every field is a String.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "isControl")

  /**
   * Capacity 35 is the exact length of the text appended.
   */
  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(PayWallConfig)") }

  override fun fromJson(reader: JsonReader): PayWallConfig {
    // Each local stays null until its key is read, which lets the checks after endObject detect
    // missing keys.
    var isControl: String? = null
    var isTestActive: String? = null
    var halfYearProductId: String? = null
    var monthlyProductId: String? = null
    var weeklyProductId: String? = null
    var analytics: String? = null

    reader.beginObject()

    while (reader.hasNext()) {
      // An unknown key gives -1 and is skipped along with its value; a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isControl = stringAdapter.fromJson(reader)

          // An explicit JSON null is rejected at once, and the error names both the property and
          // its JSON key.
          if (isControl == null) {
            throw Util.unexpectedNull("isControl", "isControl", reader)
          }
        }
        1 -> {
          isTestActive = stringAdapter.fromJson(reader)

          if (isTestActive == null) {
            throw Util.unexpectedNull("isTestActive", "testActive", reader)
          }
        }
        2 -> {
          halfYearProductId = stringAdapter.fromJson(reader)

          if (halfYearProductId == null) {
            throw Util.unexpectedNull("halfYearProductId", "halfYearProductID", reader)
          }
        }
        3 -> {
          monthlyProductId = stringAdapter.fromJson(reader)

          if (monthlyProductId == null) {
            throw Util.unexpectedNull("monthlyProductId", "monthlyProductID", reader)
          }
        }
        4 -> {
          weeklyProductId = stringAdapter.fromJson(reader)

          if (weeklyProductId == null) {
            throw Util.unexpectedNull("weeklyProductId", "weeklyProductID", reader)
          }
        }
        5 -> {
          analytics = stringAdapter.fromJson(reader)

          if (analytics == null) {
            throw Util.unexpectedNull("analytics", "analytics", reader)
          }
        }
      }
    }

    reader.endObject()

    // Keys that were never seen fail here; for example, an object lacking analytics throws after
    // the first five checks pass.
    if (isControl == null) {
      throw Util.missingProperty("isControl", "isControl", reader)
    }

    if (isTestActive == null) {
      throw Util.missingProperty("isTestActive", "testActive", reader)
    }

    if (halfYearProductId == null) {
      throw Util.missingProperty("halfYearProductId", "halfYearProductID", reader)
    }

    if (monthlyProductId == null) {
      throw Util.missingProperty("monthlyProductId", "monthlyProductID", reader)
    }

    if (weeklyProductId == null) {
      throw Util.missingProperty("weeklyProductId", "weeklyProductID", reader)
    }

    if (analytics == null) {
      throw Util.missingProperty("analytics", "analytics", reader)
    }

    return PayWallConfig(
        isControl,
        isTestActive,
        halfYearProductId,
        monthlyProductId,
        weeklyProductId,
        analytics,
    )
  }

  /**
   * A null value throws instead of writing JSON null, and keys are written in this fixed order
   * whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value: PayWallConfig?) {
    if (value == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }

    writer.beginObject()

    writer.name("isControl")
    stringAdapter.toJson(writer, value.isControl)

    writer.name("testActive")
    stringAdapter.toJson(writer, value.isTestActive)

    writer.name("halfYearProductID")
    stringAdapter.toJson(writer, value.halfYearProductId)

    writer.name("monthlyProductID")
    stringAdapter.toJson(writer, value.monthlyProductId)

    writer.name("weeklyProductID")
    stringAdapter.toJson(writer, value.weeklyProductId)

    writer.name("analytics")
    stringAdapter.toJson(writer, value.analytics)

    writer.endObject()
  }
}
