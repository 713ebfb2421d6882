/*
 * Describes a LUT step by id, inputs, intensity and LUT resource id, with type "lut".
 */
package com.renrevo.beauty.custom

data class LutNode(
    override val id: String,
    override val inputs: List<String>,
    val intensity: Float,
    val lutId: String
) : Node {
    override val type: String
        get() = "lut"
}
