/*
 * Node of type levels holding the input and output black and white points plus gamma, as read by
 * LevelsFactory.
 */
package com.renrevo.beauty.custom

internal data class LevelsNode(
    override val id: String,
    override val inputs: List<String>,
    val inputBlack: Float,
    val inputWhite: Float,
    val gamma: Float,
    val outputBlack: Float,
    val outputWhite: Float
) : Node {
    override val type: String
        get() = "levels"
}
