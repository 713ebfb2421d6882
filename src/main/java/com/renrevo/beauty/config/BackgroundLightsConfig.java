package com.renrevo.beauty.config;

/**
 * Background lights filter config.
 */
public class BackgroundLightsConfig {

    /**
     * Marks that no lights texture is set. It is a null Integer, so test lightsTexture with ==
     * null; unboxing it to int would throw NullPointerException.
     */
    public static final Integer NO_REPLACEMENT = null;

    /**
     * Replacement texture id.
     * Keep {@link #NO_REPLACEMENT} to disable.
     */
    public Integer lightsTexture = NO_REPLACEMENT;

    /**
     * Red channel value.
     * Default value is 0.
     */
    public float r;

    /**
     * Green channel value.
     * Default value is 0.
     */
    public float g;

    /**
     * Blue channel value.
     * Default value is 0.
     */
    public float b;

    /**
     * Intensity value.
     * Default value is 0.
     */
    public float intensity;

    /**
     * Texture width.
     * Default value is 0.
     */
    public int width = 0;

    /**
     * Texture height.
     * Default value is 0.
     */
    public int height = 0;
}
