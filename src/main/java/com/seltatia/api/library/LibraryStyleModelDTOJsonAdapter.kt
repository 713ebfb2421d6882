/*
 * Reads and writes LibraryStyleModelDTO as a JSON object with three string keys, all through one
 * shared String delegate. fromJson fills three nullable locals from matched keys and skips unknown
 * ones. After the closing brace it requires all three to be present. toJson emits them in the
 * order type, model_type, model_url.
 */
package com.seltatia.api.library

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LibraryStyleModelDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LibraryStyleModelDTO>() {
    /**
     * The index in this list is what selectName returns: 0 for type, 1 for model_type, 2 for
     * model_url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "model_type", "model_url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): LibraryStyleModelDTO? {
        var type: String? = null
        var modelType: String? = null
        var modelUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 ->
                    modelType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelType", "model_type", reader)
                // A null value such as "model_url": null fails here with a JsonDataException
                // naming both modelUrl and model_url, so it never reaches the constructor.
                2 ->
                    modelUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelUrl", "model_url", reader)
                -1 -> {
                    // An unknown key's name and value are both dropped, so the loop resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        type ?: throw Util.missingProperty("type", "type", reader)
        modelType ?: throw Util.missingProperty("modelType", "model_type", reader)
        modelUrl ?: throw Util.missingProperty("modelUrl", "model_url", reader)
        return LibraryStyleModelDTO(type, modelType, modelUrl)
    }

    /**
     * A null value is rejected. A caller that needs null output must use the nullSafe wrapper of
     * this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: LibraryStyleModelDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            stringAdapter.toJson(writer, value_.type)
            writer.name("model_type")
            stringAdapter.toJson(writer, value_.modelType)
            writer.name("model_url")
            stringAdapter.toJson(writer, value_.modelUrl)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(LibraryStyleModelDTO)") }
}
