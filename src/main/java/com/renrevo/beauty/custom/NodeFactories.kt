/*
 * Maps each node type string to the factory that builds that kind of node. The keys agree with the
 * type values the built nodes report, such as "lut" for LutNode and "resource" for ResourceNode.
 * Every entry except "texture-mix" is wrapped in HasInputsFactory.
 */
package com.renrevo.beauty.custom

object NodeFactories {
    /**
     * Each call builds a new map and new factory objects, so separate calls never share a factory
     * instance.
     */
    fun getFactories(): Map<String, NodeFactory> = mapOf(
        "input" to HasInputsFactory(InputFactory(), 0),
        "resource" to HasInputsFactory(ResourceFactory(), 0),
        "runtime-resource" to HasInputsFactory(RuntimeResourceFactory(), 0),
        "gaussian-blur" to HasInputsFactory(GaussianBlurFactory()),
        "directional-blur" to HasInputsFactory(DirectionalBlurFactory()),
        "displacement-map" to HasInputsFactory(DisplacementMapFactory(), 2),
        "levels" to HasInputsFactory(LevelsFactory()),
        "brightness-contrast" to HasInputsFactory(BrightnessAndContrastFactory()),
        "hsl" to HasInputsFactory(HslFactory()),
        "color-channel" to HasInputsFactory(ColorChannelFactory()),
        "lut" to HasInputsFactory(LutFactory()),
        "texture-mix" to TextureMixFactory(),
        "sharpen" to HasInputsFactory(SharpenFactory()),
        "optics-compensation" to HasInputsFactory(LensCorrectionFactory()),
        "chromatic-aberration" to HasInputsFactory(ChromaticAberrationFactory()),
        "compression" to HasInputsFactory(CompressionFactory()),
        "stars" to HasInputsFactory(StarsFactory(), 3),
    )
}
