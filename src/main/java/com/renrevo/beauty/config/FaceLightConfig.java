package com.renrevo.beauty.config;

/**
 * Face light config.
 */
public class FaceLightConfig {

    /**
     * Shadows config.
     */
    public float shadows = 0f;

    /**
     * Highlights config.
     */
    public float highlights = 0f;
}
