package com.renrevo.beauty.config;

/**
 * Geometry config.
 */
public class GeometryConfig {

    /**
     * Depth slider value.
     */
    public float depth = 0f;

    /**
     * Lips slider value.
     */
    public float lips = 0f;

    /**
     * Cheeks slider value.
     */
    public float cheeks = 0f;

    /**
     * Nose slider value.
     */
    public float nose = 0f;

    /**
     * Eyes slider value.
     */
    public float eyes = 0f;

    /**
     * Camera field of view.
     * Default value is 50f.
     */
    public float fov = 50f;
}
