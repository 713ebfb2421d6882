/*
 * Turns a layer's attribute map into a TextureMixNode. Without position or scale, the layer sits
 * at normalized 0.5, 0.5 with an ARBITRARY 1 by 1 scale.
 */
package com.renrevo.beauty.custom

import com.renrevo.beauty.custom.NodeFactory.Result

class TextureMixFactory : NodeFactory {

    override fun create(id: String, inputs: List<String>, attrs: Map<String, Any>): Result {
        val position = getV<Map<String, Any>?>(attrs, "position", null)
            ?.let { parsePoint(it) }
            ?: Point(PointType.NORMALIZED, 0.5f, 0.5f)
        val anchorPoint = getV(attrs, "anchorPoint", listOf(0.5f, 0.5f))
            .let { FloatPair(it[0], it[1]) }
        // A one-element rotation list fills both values, so [30] gives (30, 30).
        val rotation = getV(attrs, "rotation", listOf(0f, 0f))
            .let { FloatPair(it[0], if (it.size > 1) it[1] else it[0]) }
        val scale = getV<Map<String, Any>?>(attrs, "scale", null)
            ?.let {
                // Without a value list the scale is 0 by 0, and a one-element list throws at
                // value[1].
                val value = (it["value"] as? List<Float>) ?: listOf(0f, 0f)
                val type = it["type"] as String
                // Type is matched to an enum name ignoring case, so "aspect_fit" gives ASPECT_FIT,
                // and an unknown name makes valueOf throw.
                ScalePoint(ScaleType.valueOf(type.uppercase()), value[0], value[1])
            }
            ?: ScalePoint(ScaleType.ARBITRARY, 1f, 1f)
        val opacity = getV(attrs, "opacity", 1.0f)
        // The blend name is upper-cased the same way before lookup.
        val blendMode = getV<String>(attrs, "blendMode", "NORMAL").let {
            BlendType.valueOf(it.uppercase())
        }
        return Result(
            TextureMixNode(id, inputs, position, anchorPoint, rotation, scale, opacity, blendMode),
            emptyList()
        )
    }

}
