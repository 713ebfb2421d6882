@file:JvmName("NodeFactoryKt")

package com.renrevo.beauty.custom

import java.util.Locale

// Returns the value stored under key, or default when it is missing.
fun <T, V> Map<T, Any>.getV(key: T, default: V): V {
    // A key that is present but mapped to null also yields default.
    return (this[key] as? V) ?: default
}

/**
 * The type string is upper-cased to match PointType names, e.g. "pixel" becomes PIXEL; value
 * supplies x then y.
 */
fun parsePoint(jpoint: Map<String, Any>): Point {
    val value = jpoint["value"] as List<Float>
    val type = jpoint["type"] as String
    // Missing keys, an unknown type or fewer than two values all throw rather than default.
    return Point(PointType.valueOf(type.uppercase(Locale.ROOT)), value[0], value[1])
}

// The same lookup called with the map as first argument.
fun <V> getV(attrs: Map<String, Any>, key: String, default: V): V = attrs.getV(key, default)

@JvmName("parsePointOf")
fun Map<String, Any>.parsePoint(): Point = parsePoint(this)
