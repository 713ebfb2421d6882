/*
 * Reads a JSON object into an Effect through Moshi. Each "nodes" entry becomes a JsonNode, and its
 * lowercased type picks a node factory, which returns the Node plus Resources. Each "controls"
 * entry likewise picks a control factory and passes it the StringsProvider, the JsonNodes and a
 * Selector. Entries whose type has no factory are dropped.
 */
package com.renrevo.beauty.custom

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import java.util.Locale

/**
 * JSON adapter that reads an effect graph.
 */
class EffectGraphJsonAdapter(val strings: StringsProvider) {

    @FromJson
    fun fromJson(jsonReader: JsonReader): Effect {
        // The root must be an object with "nodes" and "outputs" lists; a missing or mistyped value
        // makes the cast throw.
        val map = jsonReader.readJsonValue() as Map<String, Any?>
        val rawNodes = map["nodes"] as List<Any?>
        val resources = mutableListOf<Resource>()

        val factories = NodeFactories.factories
        // This sequence is lazy, so its mapping reruns on every iteration: here in the node step,
        // and again in any control factory that walks it.
        val jsonNodes = rawNodes.asSequence()
                .map { it as Map<String, Any?> }
                .map { raw ->
                    JsonNode(raw["id"] as String,
                            (raw["type"] as String).toLowerCase(Locale.getDefault()),
                            raw["inputs"] as List<String>? ?: emptyList(),
                            raw["attribute"] as Map<String, Any>? ?: emptyMap())
                }
        // Resources are added only while toList drives this sequence, so they follow node order.
        val nodes = jsonNodes.mapNotNull { (id, type, inputs, attributes) ->
            val result = factories[type]?.create(id, inputs, attributes)
            result?.resources?.let { resources.addAll(it) }
            result?.node
        }.toList()

        // "controls" is optional and defaults to an empty list.
        val rawControls = map["controls"] as List<Any?>? ?: emptyList()
        val controlFactories = AllControlFactories.factories
        val controls = rawControls.asSequence()
                .map { it as Map<String, Any?> }
                .mapNotNull { rawControl ->
                    val type = (rawControl["type"] as String).toLowerCase(Locale.getDefault())
                    val rawSelector = rawControl["selector"] as Map<String, Any?>
                    val selector = Selector(rawSelector["nodeId"] as String, rawSelector["selector"] as String)

                    val attributes = rawControl["attributes"] as Map<String, Any>? ?: emptyMap()
                    controlFactories[type]?.create(strings, jsonNodes, selector, attributes)
                }.toList()

        return Effect(map["outputs"] as List<String>, nodes, resources, controls)
    }

    @ToJson
    fun toJson(effect: Effect): String {
        return ""
    }
}
