/*
 * Builds a GaussianBlurNode from the "power" attribute, with 1 given as its default, and adds no
 * resources.
 */
package com.renrevo.beauty.custom

class GaussianBlurFactory : NodeFactory {
    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): NodeFactory.Result {
        val power = attrs.getV<String, Number>("power", 1f).toFloat()
        return NodeFactory.Result(GaussianBlurNode(id, inputs, power), emptyList())
    }
}
