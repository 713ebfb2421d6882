package com.renrevo.beauty.custom

/**
 * Represents a sharpen operation node that applies a sharpening effect to the input.
 *
 * @property intensity Amount of sharpening effect to apply.
 */
data class SharpenNode(
    override val id: String,
    override val inputs: List<String>,
    val intensity: Float
) : Node {
    /**
     * Fixed tag; every SharpenNode reports it whatever its intensity.
     */
    override val type: String
        get() = "sharpen"
}
