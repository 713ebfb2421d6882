package com.renrevo.beauty.config;

import com.renrevo.beauty.custom.LoadedLut;

/**
 * Photo filter config.
 */
public class PhotoFilterConfig {

    /**
     * Default value: null.
     */
    public static final LoadedLut NO_LUT = null;

    /**
     * Default value: null.
     */
    public static final Integer NO_REPLACEMENT = null;

    /**
     * Lut color grading.
     * Default value: NO_LUT.
     */
    public LoadedLut lut = NO_LUT;

    /**
     * Intensity value.
     * Default value is 0.
     */
    public float intensity = 0f;

    /**
     * Lut grain texture id.
     * Default value: NO_REPLACEMENT.
     */
    public Integer grainTexture;

    /**
     * Grain intensity value.
     * Default value is 0.
     */
    public float grainIntensity = 0f;

}
