package com.renrevo.beauty.config;

/**
 * Vignette config.
 */
public class VignetteConfig {

    /**
     * Intensity value.
     * Default value is 0.
     */
    public float intensity = 0f;
}
