/*
 * Maps AuthGoogleRequest to and from a JSON object with five required string members: device_id,
 * code, app, platform and appsflyer_id. fromJson collects members into nullable locals in whatever
 * order the input uses. It fails at once on a JSON null and, after the object ends, on the first
 * missing key in constructor order. toJson writes the same five names in a fixed order.
 */
package com.seltatia.api.auth

class AuthGoogleRequestJsonAdapter(
    moshi: com.squareup.moshi.Moshi,
) : com.squareup.moshi.JsonAdapter<com.seltatia.api.auth.AuthGoogleRequest>() {
    /**
     * selectName returns a member's position in this list, so these indices must stay aligned with
     * the when branches: 0 is device_id, 1 is code, 2 is app, 3 is platform and 4 is appsflyer_id.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of(
            "device_id",
            "code",
            "app",
            "platform",
            "appsflyer_id"
        )
    /**
     * This adapter is shared by every field. It hands back null for a JSON null, and the callers
     * below turn that null into an error because the properties are non-null.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
        moshi.adapter(
            kotlin.String::class.java, emptySet(), "deviceId"
        )

    override fun toString(): String = "GeneratedJsonAdapter(AuthGoogleRequest)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.seltatia.api.auth.AuthGoogleRequest {
        var deviceId: kotlin.String? = null
        var code: kotlin.String? = null
        var app: kotlin.String? = null
        var platform: kotlin.String? = null
        var appsflyerId: kotlin.String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Input order does not matter: {"code":"c","device_id":"d",...} places each value by
            // its matched index, and a duplicated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> deviceId = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                            "deviceId",
                            "device_id",
                            reader
                        )

                1 -> code = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                            "code",
                            "code",
                            reader
                        )

                2 -> app = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                            "app",
                            "app",
                            reader
                        )

                3 -> platform = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull(
                            "platform",
                            "platform",
                            reader
                        )

                4 -> appsflyerId = stringAdapter.fromJson(reader) ?: throw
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
        reader.endObject()
        // With {"device_id":"d","code":"c"} the first check to fail is app, so the error names app
        // even though platform and appsflyer_id are also absent.
        return com.seltatia.api.auth.AuthGoogleRequest(
            deviceId = deviceId ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "deviceId",
                "device_id",
                reader
            ),
            code = code ?: throw com.squareup.moshi.internal.Util.missingProperty(
                "code",
                "code",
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
        writer: com.squareup.moshi.JsonWriter, value_: com.seltatia.api.auth.AuthGoogleRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, so the output read back through fromJson
        // yields an equal data class instance.
        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("app")
        stringAdapter.toJson(writer, value_.app)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("appsflyer_id")
        stringAdapter.toJson(writer, value_.appsflyerId)
        writer.endObject()
    }
}
