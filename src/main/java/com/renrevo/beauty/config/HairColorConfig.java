package com.renrevo.beauty.config;

/**
 * Hair color config.
 */
public class HairColorConfig {

    /**
     * Green-red color component.
     */
    public float a;

    /**
     * Blue-yellow color component.
     */
    public float b;

    /**
     * Hair lightness.
     */
    public float l;

    /**
     * Color intensity.
     */
    public float intensity;
}
