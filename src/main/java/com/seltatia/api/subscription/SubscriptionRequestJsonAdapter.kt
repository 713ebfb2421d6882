/*
 * Converts SubscriptionRequest to and from a JSON object with snake_case keys through Moshi.
 * fromJson reads keys in any order into local nullable slots. It rejects an explicit null for any
 * of the ten required fields as soon as it is read. After the object closes, it rejects any
 * required key that never appeared, then builds the object. toJson writes all twelve keys in a
 * fixed order; screen_id and source go through the nullable adapter. The three delegate adapters
 * are taken once from the Moshi instance passed to the constructor and reused for every call.
 */
package com.seltatia.api.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubscriptionRequestJsonAdapter public constructor(
    moshi: Moshi,
) : JsonAdapter<SubscriptionRequest>() {
    /**
     * The position of each name is the branch number in fromJson's when, so inserting or
     * reordering a name shifts every branch and both must change together; the names must also
     * match the keys toJson writes for a round trip to work.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_id",
        "appsflyier_id", "adid", "app", "price", "currency", "android_id", "package_name",
        "subscription_id", "token", "screen_id", "source")

    /**
     * Shared by all ten required string fields; it may hand back null for a JSON null, which the
     * callers in fromJson turn into an unexpectedNull exception.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceId")

    /**
     * Looked up for the primitive float type; fromJson still keeps price as a boxed Float? so that
     * null can mean the key has not been seen yet.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "price")

    /**
     * Used only for screen_id and source, the two fields that may be absent or null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "screenId")

    /**
     * The capacity matches the result exactly: "GeneratedJsonAdapter(" is 21 characters,
     * "SubscriptionRequest" is 19 and ")" is 1, giving 41.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SubscriptionRequest")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): SubscriptionRequest {
        // Each slot stays null until its key is read, so a null after the loop means the key was
        // absent; if a key appears twice, the later value overwrites the earlier one.
        var deviceId: String? = null
        var appsflyerId: String? = null
        var adid: String? = null
        var app: String? = null
        var price: Float? = null
        var currency: String? = null
        var androidId: String? = null
        var packageName: String? = null
        var subscriptionId: String? = null
        var token: String? = null
        var screenId: String? = null
        var source: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not in the
            // list.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    // skipValue skips the whole value, nested objects and arrays included, so
                    // extra keys in the input are ignored rather than rejected.
                    reader.skipValue()
                }
                // A JSON null for a required field fails here at once, and the message names both
                // the Kotlin property and the JSON key.
                0 -> deviceId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
                    "device_id", reader)
                1 -> appsflyerId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appsflyerId",
                    "appsflyier_id", reader)
                2 -> adid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adid", "adid", reader)
                3 -> app = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app", "app", reader)
                4 -> price = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                5 -> currency = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                    "currency", reader)
                6 -> androidId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("androidId",
                    "android_id", reader)
                7 -> packageName = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageName",
                    "package_name", reader)
                8 -> subscriptionId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionId",
                    "subscription_id", reader)
                9 -> token = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                // Whether screen_id is null or absent, screenId stays null and reaches the
                // constructor as null; no missing-property check follows for it or for source.
                10 -> screenId = this.nullableStringAdapter.fromJson(reader)
                11 -> source = this.nullableStringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        // The required checks come after endObject because only then have all keys been seen.
        reader.endObject()
        // The checks run in this order, so when several keys are missing only the first is
        // reported; for example, with device_id and token both absent, the error names deviceId.
        if (deviceId == null) throw Util.missingProperty("deviceId", "device_id", reader)
        if (appsflyerId == null) throw Util.missingProperty("appsflyerId", "appsflyier_id",
            reader)
        if (adid == null) throw Util.missingProperty("adid", "adid", reader)
        if (app == null) throw Util.missingProperty("app", "app", reader)
        if (price == null) throw Util.missingProperty("price", "price", reader)
        if (currency == null) throw Util.missingProperty("currency", "currency", reader)
        if (androidId == null) throw Util.missingProperty("androidId", "android_id", reader)
        if (packageName == null) throw Util.missingProperty("packageName", "package_name", reader)
        if (subscriptionId == null) throw Util.missingProperty("subscriptionId", "subscription_id",
            reader)
        if (token == null) throw Util.missingProperty("token", "token", reader)
        // Smart casts from the checks above make every required local non-null here.
        return SubscriptionRequest(
            deviceId = deviceId,
            appsflyerId = appsflyerId,
            adid = adid,
            app = app,
            price = price,
            currency = currency,
            androidId = androidId,
            packageName = packageName,
            subscriptionId = subscriptionId,
            token = token,
            screenId = screenId,
            source = source,
        )
    }

    /**
     * A null value throws instead of being written; wrapping the adapter with nullSafe() is the
     * way to write null.
     */
    public override fun toJson(writer: JsonWriter, value_: SubscriptionRequest?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order regardless of the order they were read in.
        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.deviceId)

        writer.name("appsflyier_id")
        stringAdapter.toJson(writer, value_.appsflyerId)

        writer.name("adid")
        stringAdapter.toJson(writer, value_.adid)

        writer.name("app")
        stringAdapter.toJson(writer, value_.app)

        writer.name("price")
        floatAdapter.toJson(writer, value_.price)

        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)

        writer.name("android_id")
        stringAdapter.toJson(writer, value_.androidId)

        writer.name("package_name")
        stringAdapter.toJson(writer, value_.packageName)

        writer.name("subscription_id")
        stringAdapter.toJson(writer, value_.subscriptionId)

        writer.name("token")
        stringAdapter.toJson(writer, value_.token)

        // For a null screenId, whether the key appears with a null value depends on the writer's
        // serializeNulls setting.
        writer.name("screen_id")
        nullableStringAdapter.toJson(writer, value_.screenId)

        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)

        writer.endObject()
    }
}
