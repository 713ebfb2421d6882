/*
 * Builds an HslNode, scaling saturation and lightness from percent to fractions and hue from
 * degrees.
 */
package com.renrevo.beauty.custom

internal class HslFactory : NodeFactory {
    override fun create(id: String, inputs: List<String>, attrs: AttrsMap): NodeFactory.Result {
        val h = attrs.getV("hue", 0f)
        // Hue 90 gives 0.25, 180 gives 0.5, 270 gives -0.25, and 360 gives 0.
        val hN = if (h > 180) {
            (h - 180) / 360 - 0.5f
        } else {
            h / 360
        }
        val s = attrs.getV("saturation", 0f) / 100
        val l = attrs.getV("lightness", 0f) / 100
        return NodeFactory.Result(node = HslNode(id, inputs, hN, s, l), resources = emptyList())
    }
}
