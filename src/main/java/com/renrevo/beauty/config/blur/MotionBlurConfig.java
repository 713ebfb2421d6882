/*
 * Blur settings that report MOTION, add an angle and raise brightness.
 */
package com.renrevo.beauty.config.blur;

public class MotionBlurConfig extends BlurConfig {

    /**
     * Angle: PI / 4.
     */
    public float angle = (float) Math.PI / 4F;

    public MotionBlurConfig() {
        // Replaces the base brightness default of 2 for this type.
        brightness = 5F;
    }

    @Override
    public Type type() {
        return Type.MOTION;
    }
}
