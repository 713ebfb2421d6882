package com.renrevo.beauty.custom

/**
 * Represents a node of type "stars".
 */
data class StarsNode(
    override val id: String,
    override val inputs: List<String>
) : Node {
    /**
     * Fixed tag, the only data besides id and inputs.
     */
    override val type: String
        get() = "stars"
}
