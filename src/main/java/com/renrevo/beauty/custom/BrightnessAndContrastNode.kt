/*
 * Immutable node holding brightness and contrast floats, reporting type "brightness-contrast".
 */
package com.renrevo.beauty.custom

data class BrightnessAndContrastNode(
    override val id: String,
    override val inputs: List<String>,
    val brightness: Float,
    val contrast: Float,
) : Node {
    override val type: String
        get() = "brightness-contrast"
}
