/*
 * Lists the thirteen kinds of image adjustment, from exposure through gamma, as enum constants.
 */
package com.seltatia.editor.adjustment;

public enum AdjustmentType {
    EXPOSURE,
    BRIGHTNESS,
    SHARPNESS,
    CONTRAST,
    HIGHLIGHT,
    SHADOWS,
    SATURATION,
    VIBRANCE,
    TEMPERATURE,
    TINT,
    VIGNETTE,
    HUE,
    GAMMA
}
