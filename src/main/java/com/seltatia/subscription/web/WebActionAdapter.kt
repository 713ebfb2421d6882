/*
 * Reads a JSON object whole, picks a WebAction subtype from its "action" field and passes the same
 * map to that subtype's adapter.
 */
package com.seltatia.subscription.web

import com.seltatia.subscription.web.WebAction
import com.seltatia.subscription.web.WebAction.Restore as WebActionRestore
import com.seltatia.subscription.web.WebAction.Unknown as WebActionUnknown
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

internal class WebActionAdapter {
    @FromJson
    fun fromJson(
        jsonReader: JsonReader, readyDelegate: JsonAdapter<Ready>,
        closeDelegate: JsonAdapter<Close>,
        buyDelegate: JsonAdapter<Buy>,
        eventDelegate: JsonAdapter<LogEvent>,
    ): WebAction? {
        // A top-level value that is not an object fails this cast.
        val value = jsonReader.readJsonValue() as Map<String, Any?>

        // A missing action reads as "null" and yields Unknown; {"action":"buy","id":"p1"} gives
        // Buy("p1"), and WebAction_BuyJsonAdapter would skip the action key as an unknown name.
        return when ("${value["action"]}") {
            "log_event" -> eventDelegate.fromJsonValue(value)
            "ready" -> readyDelegate.fromJsonValue(value)
            "buy" -> buyDelegate.fromJsonValue(value)
            "close" -> closeDelegate.fromJsonValue(value)
            "restore" -> WebActionRestore
            else -> WebActionUnknown
        }
    }

    @ToJson
    fun toJson(webAction: WebAction): String = ""
}
