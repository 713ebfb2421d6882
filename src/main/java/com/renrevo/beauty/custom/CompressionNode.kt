/*
 * Graph node of type "compression" carrying an id, input ids and intensity.
 */
package com.renrevo.beauty.custom

data class CompressionNode(override val id: String, override val inputs: List<String>,
                           val intensity: Float) : Node {
    override val type: String
        get() = "compression"
}
