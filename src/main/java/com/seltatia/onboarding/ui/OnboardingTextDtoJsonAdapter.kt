/*
 * Converts OnboardingTextDto to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed option list, collects values into local slots, skips unknown keys, and builds
 * the object only once the whole object is read. Required fields fail on an explicit null or when
 * absent, while the three optional strings stay null. toJson writes all eight keys in one fixed
 * order.
 */
package com.seltatia.onboarding.ui

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnboardingTextDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OnboardingTextDto>() {
    /**
     * The order here fixes the indexes that selectName returns, which the when branches below rely
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "description",
        "buttonText", "image_id", "disclaimerText", "disclaimerText2", "subscription"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "disclaimerText")

    override fun fromJson(reader: JsonReader): OnboardingTextDto {
        // Each slot stays null until its key is read; a repeated key overwrites the earlier value.
        var intValue: Int? = null
        var stringValue: String? = null
        var stringValue2: String? = null
        var stringValue3: String? = null
        var intValue2: Int? = null
        var stringValue4: String? = null
        var stringValue5: String? = null
        var stringValue6: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Required fields throw when the JSON value is null; the first name given is
                    // the Kotlin property, the second the JSON key.
                    intValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                1 -> {
                    stringValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }
                2 -> {
                    stringValue2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }
                3 -> {
                    stringValue3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button", "buttonText", reader)
                }
                4 -> {
                    intValue2 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageId", "image_id", reader)
                }
                5 -> {
                    // Optional keys keep an explicit null as it is.
                    stringValue4 = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    stringValue5 = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    stringValue6 = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys missing from the object fail here with missingProperty, naming both the
        // property and the key; missing optional keys stay null.
        return OnboardingTextDto(
            intValue ?: throw Util.missingProperty("id", "id", reader),
            stringValue ?: throw Util.missingProperty("title", "title", reader),
            stringValue2 ?: throw Util.missingProperty("description", "description", reader),
            stringValue3 ?: throw Util.missingProperty("button", "buttonText", reader),
            intValue2 ?: throw Util.missingProperty("imageId", "image_id", reader),
            stringValue4,
            stringValue5,
            stringValue6
        )
    }

    override fun toJson(writer: JsonWriter, value_: OnboardingTextDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under their JSON names in the same order as options, so button goes out
        // as buttonText; null optional values are passed to the nullable adapter too.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("buttonText")
        stringAdapter.toJson(writer, value_.button)
        writer.name("image_id")
        intAdapter.toJson(writer, value_.imageId)
        writer.name("disclaimerText")
        nullableStringAdapter.toJson(writer, value_.disclaimerText)
        writer.name("disclaimerText2")
        nullableStringAdapter.toJson(writer, value_.disclaimerText2)
        writer.name("subscription")
        nullableStringAdapter.toJson(writer, value_.subscription)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OnboardingTextDto)".toString()
}
