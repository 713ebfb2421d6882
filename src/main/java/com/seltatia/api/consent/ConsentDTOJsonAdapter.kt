/*
 * Converts ConsentDTO to and from a JSON object with required type and value keys. Parsing
 * collects both strings while walking the object and skips unknown keys. An explicit null is
 * rejected as soon as it is read, while an absent key is rejected only after the whole object has
 * been consumed. Writing emits type, then value.
 */
package com.seltatia.api.consent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConsentDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConsentDTO>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "value",
        )

    /**
     * Shared by both fields; despite its non-null type, it reads a JSON null back as null, which
     * fromJson checks.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "consent_type",
        )

    /**
     * The locals start null so that, after the loop, a null means the key never appeared.
     */
    override fun fromJson(reader: JsonReader): ConsentDTO {
        var consent_type: String? = null
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // For example, {"type":null,"value":"y"} fails here with an unexpected-null error
                // before value is read.
                0 ->
                    consent_type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "consent_type",
                            "type",
                            reader,
                        )

                1 ->
                    value_ =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "value__",
                            "value",
                            reader,
                        )
            }
        }
        reader.endObject()
        // For example, {"type":"x"} reaches this point with value_ still null and throws a
        // missing-property error.
        return ConsentDTO(
            consent_type = consent_type ?: throw Util.missingProperty("consent_type", "type", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ConsentDTO?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.consent_type)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(ConsentDTO)") }
}
