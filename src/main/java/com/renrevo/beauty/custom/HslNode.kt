/*
 * Node of type hsl holding hue, saturation and lightness as values already scaled by HslFactory.
 */
package com.renrevo.beauty.custom

internal data class HslNode(
    override val id: String,
    override val inputs: List<String>,
    val hue: Float,
    val saturation: Float,
    val lightness: Float
) : Node {
    override val type: String
        get() = "hsl"
}
