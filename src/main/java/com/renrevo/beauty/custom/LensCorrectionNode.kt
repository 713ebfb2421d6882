/*
 * Node of type optics-compensation holding the sign-flipped intensity and the center point.
 */
package com.renrevo.beauty.custom

internal data class LensCorrectionNode(
    override val id: String,
    override val inputs: List<String>,
    val intensity: Float,
    val center: Point,
) : Node {
    override val type: String
        get() = "optics-compensation"
}
