/*
 * Graph node of type gaussian-blur, carrying its input ids and a power value.
 */
package com.renrevo.beauty.custom

internal data class GaussianBlurNode(
    override val id: String,
    override val inputs: List<String>,
    val power: Float
) : Node {
    override val type: String
        get() = "gaussian-blur"
}
