/*
 * Builds a DisplacementMapNode whose maxShift comes from an optional attribute map.
 */
package com.renrevo.beauty.custom

class DisplacementMapFactory : NodeFactory {
    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): NodeFactory.Result {
        val maxShift = getV<Map<String, Any>?>(attrs, "maxShift", null)
        // A missing map, or a null from parsePoint, gives a normalized shift of (1, 1).
        val point = maxShift?.parsePoint() ?: Point(PointType.NORMALIZED, 1f, 1f)
        return NodeFactory.Result(DisplacementMapNode(id, inputs, point), emptyList())
    }
}
