/*
 * Converts UserProfile to and from a JSON object with the keys email, auth_type and
 * prisma_allow_send_email. Reading walks the object key by key and matches each key against a
 * fixed option table. It hands each value to a nullable String or Boolean adapter taken from Moshi
 * at construction. Unknown keys are skipped, and missing keys leave their field null. Writing
 * emits all three keys in a fixed order.
 */
package com.seltatia.api.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProfileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserProfile>() {
    /**
     * Order matters: selectName returns the index in this list, and the branches 0, 1 and 2 in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "email",
            "auth_type",
            "prisma_allow_send_email",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "email",
        )
    /**
     * The boxed Boolean type lets a JSON null come back as null instead of failing as a primitive
     * boolean would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "emailNotifications",
        )

    override fun fromJson(reader: JsonReader): UserProfile {
        var email: String? = null
        var type: String? = null
        var emailNotifications: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"email":"a","email":"b"} yields
            // email b.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> email = nullableStringAdapter.fromJson(reader)

                1 -> type = nullableStringAdapter.fromJson(reader)

                2 -> emailNotifications = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserProfile(
            email = email,
            type = type,
            emailNotifications = emailNotifications,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserProfile?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("auth_type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("prisma_allow_send_email")
        nullableBooleanAdapter.toJson(writer, value_.emailNotifications)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(UserProfile)") }
}
