/*
 * Converts StyleUploadResult to and from a JSON object with one string key, image_id. fromJson
 * reads each name, decodes the image_id value through the String adapter and skips any other key.
 * toJson writes that single key back. Null is refused in both directions: a null or missing
 * image_id throws, and so does passing null to toJson.
 */
package com.seltatia.styles.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StyleUploadResultJsonAdapter(moshi: Moshi) : JsonAdapter<StyleUploadResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageId")

    override fun fromJson(reader: JsonReader): StyleUploadResult {
        var imageId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for image_id and -1 for every other name, so extra keys are
            // consumed and ignored.
            when (reader.selectName(options)) {
                0 -> imageId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageId", "image_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If image_id appears twice, the later value wins. If it never appears, imageId is still
        // null here and missingProperty throws.
        return StyleUploadResult(
            imageId = imageId ?: throw Util.missingProperty("imageId", "image_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StyleUploadResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_id")
        stringAdapter.toJson(writer, value_.imageId)
        writer.endObject()
    }
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("StyleUploadResult").append(')')
    }
}
