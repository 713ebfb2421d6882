package com.renrevo.beauty.custom

/**
 * Represents a node that provides access to a runtime resource identified by a resource ID.
 *
 * This node does not require any inputs from other nodes.
 */
data class RuntimeResourceNode(override val id: String, val resourceId: String) : Node {
    /**
     * Always empty, so no other node's output ever feeds this one.
     */
    override val inputs: List<String>
        get() = emptyList()

    override val type: String
        get() = "runtime-resource"
}
