package com.renrevo.beauty.custom

/**
 * Represents a node that handles the process of combining textures or images.
 *
 * @property position Point of the placed layer.
 * @property anchorPoint Anchor point of the layer.
 * @property rotation Rotation of the layer, as a pair of values.
 * @property scale Scaling transformation of the layer.
 * @property opacity Opacity of the layer.
 * @property blendMode Blend mode of the layer, as [BlendType].
 */
data class TextureMixNode(
    override val id: String,
    override val inputs: List<String>,
    val position: Point,
    val anchorPoint: FloatPair,
    val rotation: FloatPair,
    val scale: ScalePoint,
    val opacity: Float,
    val blendMode: BlendType
) : Node {
    /**
     * The tag is "mix", not the class name; code matching on type must use this string.
     */
    override val type: String
        get() = "mix"
}
