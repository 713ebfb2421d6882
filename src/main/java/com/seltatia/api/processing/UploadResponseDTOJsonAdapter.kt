/*
 * Converts UploadResponseDTO to and from a JSON object with one required "id" string. It follows
 * the same read-then-validate flow as StylePromoDTOJsonAdapter: unknown keys are skipped, a null
 * id throws at once, and an absent id throws only after endObject.
 */
package com.seltatia.api.processing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UploadResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UploadResponseDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  public override fun fromJson(reader: JsonReader): UploadResponseDTO {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "id" and -1 for any other key.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards a nested object or array whole, so {"id":"a","extra":{"x":1}} still
          // parses.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UploadResponseDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UploadResponseDTO?) {
    // A null value is rejected instead of written; wrap with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(UploadResponseDTO)"
}
