package com.renrevo.beauty.config;

/**
 * Background replacement config.
 */
public class BackgroundReplacementConfig {

    /**
     * Default value: null.
     */
    public static final Integer NO_REPLACEMENT = null;

    /**
     * Replacement texture id.
     * Default value: NO_REPLACEMENT.
     */
    public Integer backgroundTexture = null;

    /**
     * Texture width.
     */
    public int width = 0;

    /**
     * Texture height.
     */
    public int height = 0;

    /**
     * Center offset by X.
     * Default value is 0.5.
     */
    public float backgroundOffsetX = 0.5f;

    /**
     * Center offset by Y.
     * Default value is 0.5.
     */
    public float backgroundOffsetY = 0.5f;

    /**
     * Background scale.
     * Default value is 1.
     */
    public float scale = 1f;

    /**
     * Background rotation.
     * Default value is 0.
     */
    public float rotation = 0f;

    /**
     * Flip background horizontally.
     * Default value is false.
     */
    public boolean flipX = false;

    /**
     * Flip background vertically.
     * Default value is false.
     */
    public boolean flipY = false;

    /**
     * Enable background adjustments.
     * Default value is false.
     */
    public boolean adjustBackground = false;

    /**
     * Enable foreground adjustments.
     * Default value is false.
     */
    public boolean adjustForeground = false;
}
