/*
 * Reads and writes LibraryStyleModel as a JSON object of three required strings, type, model_type
 * and model_url, through a single String adapter obtained from Moshi. fromJson matches keys by
 * index against the options table, skips unknown keys, and rejects any of the three that is null
 * or absent. toJson emits them in that same fixed order.
 */
package com.seltatia.library.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import textutil.Strings

class LibraryStyleModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<LibraryStyleModel>() {
    /**
     * Indexes 0, 1 and 2 here correspond to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "model_type",
        "model_url"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            Util.NO_ANNOTATIONS, "type"
        )

    override fun fromJson(reader: JsonReader): LibraryStyleModel {
        reader.beginObject()
        var type: String? = null
        var modelType: String? = null
        var modelUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is left unconsumed by selectName, so both it and its value
                    // are skipped before the next key is read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // A JSON null fails immediately, mid-object; an absent key is only detected
                    // after endObject.
                    if (type == null) throw Util.unexpectedNull(
                        "type",
                        "type", reader
                    )
                }

                1 -> {
                    modelType = stringAdapter.fromJson(reader)
                    if (modelType == null) throw Util.unexpectedNull(
                        "modelType", "model_type", reader
                    )
                }

                2 -> {
                    modelUrl = stringAdapter.fromJson(reader)
                    if (modelUrl == null) throw Util.unexpectedNull(
                        "modelUrl", "model_url", reader
                    )
                }
            }
        }
        reader.endObject()
        if (type == null) throw Util.missingProperty("type", "type", reader)
        if (modelType == null) throw Util
            .missingProperty(
                "modelType", "model_type", reader
            )
        // For example, {"type":"x","model_type":"y"} passes the loop but fails here, reporting
        // modelUrl and model_url as missing.
        if (modelUrl == null) throw Util
            .missingProperty("modelUrl", "model_url", reader)
        return LibraryStyleModel(type, modelType, modelUrl)
    }

    /**
     * A null value_ throws, so callers that need to write JSON null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LibraryStyleModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("model_type")
        stringAdapter.toJson(writer, value_.modelType)
        writer.name("model_url")
        stringAdapter.toJson(writer, value_.modelUrl)
        writer.endObject()
    }

    override fun toString(): String
    {
        return Strings.build(39,
            "GeneratedJsonAdapter(LibraryStyleModel)", "toString(...)"
        )
    }
}
