/*
 * Graph node of type "directional-blur" holding blur power and an angle already scaled by its
 * factory.
 */
package com.renrevo.beauty.custom

data class DirectionalBlurNode(override val id: String,
                               override val inputs: List<String>,
                               val power: Float,
                               val angle: Float) : Node {
    override val type: String
        get() = "directional-blur"
}
