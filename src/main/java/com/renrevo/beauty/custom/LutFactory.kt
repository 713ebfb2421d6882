/*
 * Turns a node's attributes into a LutNode and also reports its LUT id as a Lut resource.
 */
package com.renrevo.beauty.custom

class LutFactory : NodeFactory {
    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): NodeFactory.Result {
        // Intensity falls back to 1 when the attribute is absent.
        val intensity = attrs.getV("intensity", 1f)
        val lutId = attrs.getV("resource", "")
        return NodeFactory.Result(LutNode(id, inputs, intensity, lutId), listOf(Resource.Lut(lutId)))
    }
}
