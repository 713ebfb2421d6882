package com.renrevo.beauty.config.blur;

/**
 * Blur effect config.
 */
abstract public class BlurConfig {

    /**
     * Quality presets for the quality field, which defaults to HIGH, the largest of the three.
     */
    public static final int LOW = 5;

    public static final int MID = 17;

    public static final int HIGH = 61;

    /**
     * Blur effect type.
     */
    public enum Type {

        /**
         * Each concrete config returns exactly one of these from type().
         */
        SIMPLE,

        MOTION,

        PETZVAL,

        HEXAGON,

        DEPTH
    }

    /**
     * Blur intensity.
     * Default value is 0.
     */
    public float intensity = 0f;

    /**
     * Blur quality.
     * Default value is {@link #HIGH}.
     */
    public int quality = HIGH;

    /**
     * Blur brightness.
     * Default value is 2.0
     */
    public float brightness = 2f;

    /**
     * Get blur type.
     *
     * @return effect type.
     */
    abstract public Type type();
}
