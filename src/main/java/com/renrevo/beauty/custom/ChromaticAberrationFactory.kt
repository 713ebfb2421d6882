/*
 * Turns attributes into a chromatic aberration node with a center point, an intensity list and a
 * mode, and needs no resources.
 */
package com.renrevo.beauty.custom

import com.renrevo.beauty.custom.NodeFactory.Result

import java.util.Locale

class ChromaticAberrationFactory : NodeFactory {
    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): Result {
        // A present center map goes through parsePoint; if it is absent or parsePoint yields null,
        // the center becomes normalized (0.5, 0.5).
        val center = getV<Map<String, Any>?>(attrs, "center", null)?.let { parsePoint(it) } ?: Point(PointType.NORMALIZED, 0.5f, 0.5f)
        return Result(
            node = ChromaticAberrationNode(
                id = id,
                inputs = inputs,
                intensity = (attrs["intensity"] as List<Float>),
                center = center,
                mode = ChromaticAberrationMode.valueOf(getV<String>(attrs, "mode", "RGB").uppercase(Locale.getDefault()))
            ),
            resources = emptyList()
        )
    }
}
