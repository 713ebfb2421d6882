package com.renrevo.beauty.config;

import android.graphics.Rect;

/**
 * Face retouch config.
 */
public class FaceRetouchConfig {

    /**
     * Skin slider value.
     */
    public float skin = 0f;

    /**
     * Teeth slider value.
     */
    public float teeth = 0f;

    /**
     * Brows slider value.
     */
    public float brows = 0f;

    /**
     * Eyes slider value.
     */
    public float eyes = 0f;

    /**
     * Eyebags slider value.
     */
    public float eyebags = 0f;

    /**
     * Neck slider value.
     */
    public float neck = 0f;

    /**
     * Lips slider value.
     */
    public float lips = 0f;

    /**
     * Face defects slider value.
     */
    public float faceDefects = 0f;

    /**
     * Eyelashes slider value.
     */
    public float eyelashes = 0f;

    /**
     * Crop rectangle.
     */
    public Rect crop = new Rect();

    /**
     * Face light slider config.
     */
    public FaceLightConfig faceLight = new FaceLightConfig();

    /**
     * Cheekbones slider value.
     */
    public float cheekbones = 0f;

}
