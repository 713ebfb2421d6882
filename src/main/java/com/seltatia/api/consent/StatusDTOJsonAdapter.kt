/*
 * Converts StatusDTO to and from a JSON object with status and is_allowed keys. Reading fills each
 * field from a nullable adapter as its key appears. Unknown keys are skipped and absent ones stay
 * null, so {} becomes StatusDTO(null, null). Writing emits both keys in order and passes null
 * fields to the nested adapters.
 */
package com.seltatia.api.consent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatusDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatusDTO>() {
    /**
     * selectName returns 0 for status and 1 for is_allowed; reordering this list would swap the
     * two in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "status",
            "is_allowed",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "status",
        )
    /**
     * The boxed type makes a JSON null read as null instead of raising an error.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isAllowed",
        )

    override fun fromJson(reader: JsonReader): StatusDTO {
        var status: String? = null
        var isAllowed: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> status = nullableStringAdapter.fromJson(reader)

                1 -> isAllowed = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StatusDTO(
            status = status,
            isAllowed = isAllowed,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StatusDTO?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("is_allowed")
        nullableBooleanAdapter.toJson(writer, value_.isAllowed)
        writer.endObject()
    }

    /**
     * The capacity 31 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(StatusDTO)") }
}
