/*
 * Graph node of type "displacement-map" holding its maximum shift as a Point.
 */
package com.renrevo.beauty.custom

data class DisplacementMapNode(override val id: String, override val inputs: List<String>,
                               val maxShift: Point) : Node {
    override val type: String
        get() = "displacement-map"
}
