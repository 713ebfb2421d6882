/*
 * Reads and writes AuthEmailRequest as a JSON object with one required string member, email.
 * Unknown members are skipped on read. A JSON null for email throws immediately, and an object
 * without email throws once it has been fully read.
 */
package com.seltatia.api.auth

class AuthEmailRequestJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<com.seltatia.api.auth.AuthEmailRequest>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("email")
    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
        moshi.adapter(
            kotlin.String::class.java, emptySet(), "email"
        )

    override fun toString(): String = "GeneratedJsonAdapter(AuthEmailRequest)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.seltatia.api.auth.AuthEmailRequest {
        var email: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated email key is read again and the last value wins, but a null at any
                // occurrence still throws.
                0 -> email = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                            "email",
                            "email",
                            reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For an empty object {} the loop never runs and email stays null, so missingProperty
        // reports email as absent.
        return com.seltatia.api.auth.AuthEmailRequest(
            email = email
                ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "email",
                    "email",
                    reader
                ),
        )
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter, value_: com.seltatia.api.auth.AuthEmailRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
