/*
 * Immutable chromatic aberration node carrying intensities, a center point and a mode, reporting
 * type "chromatic-aberration".
 */
package com.renrevo.beauty.custom

data class ChromaticAberrationNode(
    override val id: String,
    override val inputs: List<String>,
    val intensity: List<Float>,
    val center: Point,
    val mode: ChromaticAberrationMode,
) : Node {
    override val type: String
        get() = "chromatic-aberration"
}
