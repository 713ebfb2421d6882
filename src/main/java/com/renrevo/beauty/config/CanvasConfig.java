package com.renrevo.beauty.config;

/**
 * Canvas framing settings, with the border color given as separate r, g and b floats.
 */
public class CanvasConfig {

    /**
     * Aspect ratio.
     */
    public float aspectRatio;

    /**
     * Border width.
     */
    public int border;


    /**
     * Border color ( red ).
     */
    public float r;

    /**
     * Border color ( green ).
     */
    public float g;

    /**
     * Border color ( blue ).
     */
    public float b;

    /**
     * Enable blur.
     * Default value is false.
     */
    public boolean isBlur = false;
}
