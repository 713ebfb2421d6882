/*
 * Plain node record holding an id, a type name, input ids and an attribute map.
 */
package com.renrevo.beauty.custom

data class JsonNode(
    val id: String,
    val type: String,
    val inputs: List<String>,
    val attrs: AttrsMap,
)
