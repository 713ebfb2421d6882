/*
 * Builds a LensCorrectionNode from an optional center point map and a required numeric intensity
 * whose sign it flips, defaulting the center to normalized 0.5, 0.5.
 */
package com.renrevo.beauty.custom

internal class LensCorrectionFactory : NodeFactory {
    override fun create(id: String, inputs: List<String>, attrs: AttrsMap): NodeFactory.Result {
        val center = attrs.getV<String, AttrsMap?>("center", null)?.parsePoint()
            ?: Point(PointType.NORMALIZED, 0.5f, 0.5f)
        // A missing or non-numeric intensity makes this cast throw, and an intensity of 0.3
        // becomes -0.3.
        val intensity = (attrs["intensity"] as Number)
            .toFloat() * -1f // inverting the sign

        return NodeFactory.Result(
            node = LensCorrectionNode(id, inputs, intensity, center),
            resources = emptyList()
        )
    }
}
