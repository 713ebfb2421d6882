package com.renrevo.beauty.custom

/**
 * Defines a selector for specific nodes within a graph.
 *
 * @property nodeId Identifier of the node to be selected.
 * @property fieldId Identifier of the field to be selected within the node.
 */
data class Selector(
    val nodeId: String,
    val fieldId: String
)
