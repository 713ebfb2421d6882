package com.renrevo.beauty.config;

/**
 * Sky replacement config.
 */
public class SkyReplacementConfig {

    /**
     * Default value: null.
     */
    public static final Integer NO_REPLACEMENT = null;

    /**
     * Replacement texture id.
     * Default value: NO_REPLACEMENT.
     */
    public Integer skyTexture = null;
}
