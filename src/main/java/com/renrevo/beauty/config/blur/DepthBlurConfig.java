/*
 * Blur settings that report DEPTH and add an angle and an equal-depth value.
 */
package com.renrevo.beauty.config.blur;

public class DepthBlurConfig extends BlurConfig {

    public float angle = (float) Math.PI;

    public float equalDepth = 0f;

    public DepthBlurConfig() {
        // Replaces the base brightness default of 2 for this type.
        brightness = 0.3f;
    }

    @Override
    public Type type() {
        return Type.DEPTH;
    }
}
