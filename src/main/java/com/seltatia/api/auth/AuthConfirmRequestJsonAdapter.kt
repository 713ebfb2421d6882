/*
 * Converts AuthConfirmRequest to and from a JSON object with six string members, all required and
 * non-null. fromJson reads every member into a nullable local and throws at once if a known key
 * carries JSON null. Only after the object closes does it check that no key was missing. toJson
 * writes all six names in the same order as options. Keys not listed are skipped on read, so extra
 * members in the input are tolerated.
 */
package com.seltatia.api.auth

class AuthConfirmRequestJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<com.seltatia.api.auth.AuthConfirmRequest>() {
    /**
     * Position in this list is the index that selectName returns and that the when branches in
     * fromJson match on, so 0 is user_id and 5 is appsflyer_id.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "user_id",
            "key",
            "device_id",
            "app",
            "platform",
            "appsflyer_id"
        )
    /**
     * One adapter serves all six fields. For a JSON null it returns null rather than failing,
     * which is why each branch below checks the result itself.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
        moshi.adapter(
            kotlin.String::class.java, emptySet(), "userId"
        )

    override fun toString(): String = "GeneratedJsonAdapter(AuthConfirmRequest)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.seltatia.api.auth.AuthConfirmRequest {
        // Locals start as null to mark a member not yet seen, so a null left after the loop means
        // the key never appeared.
        var userId: kotlin.String? = null
        var key: kotlin.String? = null
        var deviceId: kotlin.String? = null
        var app: kotlin.String? = null
        var platform: kotlin.String? = null
        var appsflyerId: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example {"user_id": null} fails here with unexpectedNull naming both userId
                // and user_id, before any later member is read.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                            "userId",
                            "user_id",
                            reader
                        )

                1 -> key = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                            "key",
                            "key",
                            reader
                        )

                2 -> deviceId = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                            "deviceId",
                            "device_id",
                            reader
                        )

                3 -> app = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                            "app",
                            "app",
                            reader
                        )

                4 -> platform = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                            "platform",
                            "platform",
                            reader
                        )

                5 -> appsflyerId = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                            "appsflyerId",
                            "appsflyer_id",
                            reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is left just past this object. The missing-key
        // checks below run only once every member has been read.
        reader.endObject()
        // Missing keys are checked in constructor order. For {"user_id": "u", "app": "a"} the
        // error names key, the first absent one, not device_id or the others.
        return com.seltatia.api.auth.AuthConfirmRequest(
            userId = userId ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "userId",
                "user_id",
                reader
            ),
            key = key ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "key",
                "key",
                reader
            ),
            deviceId = deviceId ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "deviceId",
                "device_id",
                reader
            ),
            app = app ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "app",
                "app",
                reader
            ),
            platform = platform ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "platform",
                "platform",
                reader
            ),
            appsflyerId = appsflyerId
                ?: throw com.squareup.moshi.internal.Util.missingProperty(
                    "appsflyerId",
                    "appsflyer_id",
                    reader
                ),
        )
    }

    override fun toJson(
        writer: com.squareup.moshi.JsonWriter, value_: com.seltatia.api.auth.AuthConfirmRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written, giving a fixed member order that matches options.
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("app")
        stringAdapter.toJson(writer, value_.app)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("appsflyer_id")
        stringAdapter.toJson(writer, value_.appsflyerId)
        writer.endObject()
    }
}
