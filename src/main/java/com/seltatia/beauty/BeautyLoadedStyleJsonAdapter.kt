/*
 * Converts BeautyLoadedStyle to and from a JSON object with keys styleId and loadedModel, handing
 * each field to an adapter obtained from the given Moshi. Reading accepts the keys in any order,
 * skips unknown ones, and fails on a null or missing field. Writing refuses a null value.
 */
package com.seltatia.beauty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ml.Model as LoadedModel
import com.squareup.moshi.internal.Util

class BeautyLoadedStyleJsonAdapter(moshi: Moshi) :
    JsonAdapter<BeautyLoadedStyle>() {
    /**
     * The option indices match the when branches in fromJson: 0 is styleId and 1 is loadedModel.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("styleId", "loadedModel"))
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "styleId")
    private val loadedModelAdapter: JsonAdapter<LoadedModel> = moshi.adapter(LoadedModel::class.java, emptySet(), "loadedModel")

    override fun fromJson(reader: JsonReader): BeautyLoadedStyle {
        var styleId: String? = null
        var loadedModel: LoadedModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options and does not consume it, so both the
            // name and its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> styleId =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("styleId", "styleId", reader)
                1 -> loadedModel =
                    loadedModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loadedModel", "loadedModel", reader)
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, which throws here; a repeated key
        // keeps the last value read.
        return BeautyLoadedStyle(styleId ?: throw Util.missingProperty("styleId", "styleId", reader),
                loadedModel ?: throw Util.missingProperty("loadedModel", "loadedModel", reader))
    }

    override fun toJson(writer: JsonWriter, value: BeautyLoadedStyle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("styleId")
        stringAdapter.toJson(writer, value.styleId)
        writer.name("loadedModel")
        loadedModelAdapter.toJson(writer, value.loadedModel)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(39) { append("GeneratedJsonAdapter(BeautyLoadedStyle)") }

}
