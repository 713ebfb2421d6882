/*
 * Builds a LevelsNode from five level attributes, reading each with a fallback value.
 */
package com.renrevo.beauty.custom

internal class LevelsFactory : NodeFactory {
    override fun create(
        id: String,
        inputs: List<String>,
        attrs: AttrsMap
    ): NodeFactory.Result {
        // The fallbacks are 0 for both black points, 255 for both white points and 1 for gamma.
        val inputBlack = attrs.getV("input-black", 0f)
        val inputWhite = attrs.getV("input-white", 255f)
        val gamma = attrs.getV("gamma", 1f)
        val outputBlack = attrs.getV("output-black", 0f)
        val outputWhite = attrs.getV("output-white", 255f)
        return NodeFactory.Result(LevelsNode(
            id,
            inputs,
            inputBlack,
            inputWhite,
            gamma,
            outputBlack,
            outputWhite
        ), resources = emptyList())
    }
}
