/*
 * Node holding a list of channel floats, reported as type "color-channel".
 */
package com.renrevo.beauty.custom

data class ColorChannelsNode(
    override val id: String,
    override val inputs: List<String>,
    val channels: List<Float>,
) : Node {
    override val type: String
        get() = "color-channel"
}
