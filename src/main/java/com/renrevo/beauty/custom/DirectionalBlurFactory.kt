/*
 * Turns attributes into a DirectionalBlurNode and adds no resources.
 */
package com.renrevo.beauty.custom

class DirectionalBlurFactory : NodeFactory {
    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): NodeFactory.Result {
        val power = getV<Number>(attrs, "power", 1f).toFloat()
        // The angle is divided by 360, then multiplied by π, so 90 becomes π/4, about 0.785.
        val angle = getV<Number>(attrs, "angle", 0f).toFloat() / 360f * Math.PI.toFloat()
        return NodeFactory.Result(DirectionalBlurNode(id, inputs, power, angle), emptyList())
    }
}
