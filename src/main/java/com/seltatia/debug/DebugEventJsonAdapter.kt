/*
 * Converts a DebugEvent to and from a JSON object for Moshi, handing each field to Moshi's Long
 * and String adapters. While reading, it matches keys against a fixed options table and keeps the
 * last value seen for each key. Unknown keys are skipped, and both fields must be present and
 * non-null.
 */
package com.seltatia.debug

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


import com.squareup.moshi.internal.Util

class DebugEventJsonAdapter(moshi: Moshi) : JsonAdapter<DebugEvent>() {

    /**
     * The order of this table drives fromJson: 0 means time, 1 means log, and any other name gives
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "log")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "log")
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("DebugEvent").append(')') }

    override fun fromJson(reader: JsonReader): DebugEvent {
        var time: Long? = null
        var log: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    time = longAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here at once. A missing key is a separate
                    // case that is only caught after the loop.
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }

                1 -> {
                    log = stringAdapter.fromJson(reader)
                    if (log == null) {
                        throw Util.unexpectedNull("log", "log", reader)
                    }
                }

                -1 -> {
                    // For input such as {"time":5,"log":"x","extra":1}, both the name and the
                    // value of extra are skipped so that parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // endObject runs first, so a missing-property error is raised only after the whole object
        // has been consumed.
        return DebugEvent(time = time ?: throw Util.missingProperty("time", "time", reader),
            log = log ?: throw Util.missingProperty("log", "log", reader))
    }

    override fun toJson(writer: JsonWriter, value_: DebugEvent?) {
        if (value_ == null) {
            // A null value is refused rather than written as JSON null. Wrapping the adapter with
            // nullSafe handles nulls before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("log")
        stringAdapter.toJson(writer, value_.log)
        writer.endObject()
    }
}
