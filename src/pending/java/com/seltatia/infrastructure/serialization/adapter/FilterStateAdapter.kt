/*
 * Moshi adapter that turns a FilterState into a flat `name;value;` string and back. toJson writes
 * every map entry first, then scale, tx and ty. fromJson splits on ';', reads the parts in pairs,
 * sends the three reserved names to their fields and puts every other name into the map.
 */
package com.seltatia.infrastructure.serialization.adapter

import com.seltatia.domain.model.FilterState

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Serializes a filter state as a flat sequence of `key;value;` pairs.
 */
class FilterStateAdapter {

    private fun String.formatEntry(value: Any?) = "$this;${value};"

    @FromJson
    fun fromJson(json: String): FilterState {
        // These defaults stand when the string lacks the matching key.
        var scale = 1.0f
        var tx = 0.0f
        var ty = 0.0f

        val values = mutableMapOf<String, Float>()
        val parts = json.split(";")
        // The trailing ';' leaves an empty last part, so pairs stop at size-2: "a;0.5;scale;2.0;"
        // splits into five parts and i takes 0 and 2.
        for (i in 0..(parts.size - 2) step 2) {
            val name = parts[i]
            val value = parts[i + 1].toFloat()
            when (name) {
                "scale" -> scale = value
                "tx" -> tx = value
                "ty" -> ty = value
                else -> values[name] = value
            }
        }
        return FilterState(values, scale, tx, ty)
    }

    @ToJson
    fun toJson(filterState: FilterState): String {
        val sb = StringBuilder()
        for (key in filterState.map.keys) {
            sb.append(key.formatEntry(filterState.map[key]))
        }
        sb.append("scale".formatEntry(filterState.scale))
        sb.append("tx".formatEntry(filterState.tx))
        sb.append("ty".formatEntry(filterState.ty))
        return sb.toString()
    }
}
