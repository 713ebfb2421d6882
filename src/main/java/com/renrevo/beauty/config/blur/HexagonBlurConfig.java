/*
 * Blur settings that report HEXAGON, add an angle and raise brightness.
 */
package com.renrevo.beauty.config.blur;

public class HexagonBlurConfig extends BlurConfig {

    /**
     * Angle: PI / 6.
     */
    public float angle = (float) Math.PI / 6F;

    public HexagonBlurConfig() {
        // Replaces the base brightness default of 2 for this type.
        brightness = 5F;
    }

    @Override
    public Type type() {
        return Type.HEXAGON;
    }
}
