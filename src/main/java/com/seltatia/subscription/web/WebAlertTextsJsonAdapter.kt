/*
 * Converts WebAlertTexts to and from a JSON object with four string keys. fromJson scans the
 * object into nullable locals and builds the data class only after the object is closed, so a key
 * absent anywhere in it fails. toJson writes the four keys in fixed order through one shared
 * string adapter, taken from Moshi once at construction.
 */
package com.seltatia.subscription.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WebAlertTextsJsonAdapter(
    moshi: Moshi) : JsonAdapter<WebAlertTexts>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description",
        "acceptButton", "declineButton")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): WebAlertTexts {
        var title: String? = null
        var description: String? = null
        var acceptButton: String? = null
        var declineButton: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value; names not in options give -1, which discards
            // both the name and its value.
            when (reader.selectName(options)) {
                0 ->
                    title = stringAdapter.fromJson(reader) ?: throw
                        // An explicit JSON null is rejected at once, naming both the property and
                        // the JSON key.
                        Util.unexpectedNull("title", "title", reader)
                1 ->
                    description = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("description", "description", reader)
                2 ->
                    acceptButton = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("acceptButton", "acceptButton", reader)
                3 ->
                    declineButton = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("declineButton", "declineButton", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is read, so a key that never appeared throws here
        // rather than inside the loop.
        return WebAlertTexts(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description",
                "description", reader),
            acceptButton = acceptButton ?: throw Util.missingProperty("acceptButton",
                "acceptButton", reader),
            declineButton = declineButton ?: throw Util.missingProperty("declineButton",
                "declineButton", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebAlertTexts?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("acceptButton")
        stringAdapter.toJson(writer, value_.acceptButton)
        writer.name("declineButton")
        stringAdapter.toJson(writer, value_.declineButton)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 characters of prefix, 13 of the type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
            .append("WebAlertTexts")
            .append(')')
    }
}
