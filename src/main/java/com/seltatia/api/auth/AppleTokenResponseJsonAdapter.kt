/*
 * Converts AppleTokenResponse to and from a JSON object keyed status, user_id and token, reading
 * and writing all three through one nullable string adapter. fromJson makes a single pass over the
 * object. A missing key and a JSON null both leave that field null, so parsing never fails over
 * absent data.
 */
package com.seltatia.api.auth

class AppleTokenResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<com.seltatia.api.auth.AppleTokenResponse>() {
    /**
     * The order here fixes the indices used in fromJson: 0 is status, 1 is user_id and 2 is token.
     * Reordering these names means reordering those branches.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("status", "user_id", "token")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> =
        moshi.adapter(
            kotlin.String::class.java, emptySet(), "status",
        )

    override fun toString(): String = "GeneratedJsonAdapter(AppleTokenResponse)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.seltatia.api.auth.AppleTokenResponse {
        var status: kotlin.String? = null
        var userId: kotlin.String? = null
        var token: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key outside options without consuming it, so the name is
            // skipped before its value. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> userId = nullableStringAdapter.fromJson(reader)
                2 -> token = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return com.seltatia.api.auth.AppleTokenResponse(
            status = status,
            userId = userId,
            token = token,
        )
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter, value_: com.seltatia.api.auth.AppleTokenResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
