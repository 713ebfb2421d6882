/*
 * Reads and writes UserProfileResponse as a JSON object whose only known key is user. The nested
 * object is parsed by the adapter Moshi supplies for UserProfile. Any other keys are skipped, and
 * an absent user key yields a null profile.
 */
package com.seltatia.api.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserProfileResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserProfileResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user")

    /**
     * Looked up once when this adapter is built, so every parse reuses the same UserProfile
     * adapter.
     */
    private val nullableUserProfileAdapter: JsonAdapter<UserProfile?> =
        moshi.adapter(
            UserProfile::class.java,
            emptySet(),
            "user",
        )

    override fun fromJson(reader: JsonReader): UserProfileResponse {
        var user: UserProfile? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> user = nullableUserProfileAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserProfileResponse(user = user)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserProfileResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        // A null user is passed to the nested adapter as is; whether it appears as null or is left
        // out depends on the writer's serializeNulls setting.
        nullableUserProfileAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(UserProfileResponse)") }
}
