package com.renrevo.beauty.config;

/**
 * Image tags for filters.
 */
public class FilterTags {

    /**
     * Low contrast.
     */
    public boolean isLowContrast;

    /**
     * High contrast.
     */
    public boolean isHighContrast;

    /**
     * Warm white balance.
     */
    public boolean isWarmWhiteBalance;

    /**
     * Cold white balance.
     */
    public boolean isColdWhiteBalance;

    /**
     * A lot of green.
     */
    public boolean isLotGreen;

    /**
     * A lot of blue.
     */
    public boolean isLotBlue;

    /**
     * Face is in shadows.
     */
    public boolean isFaceInShadows;

    /**
     * Face is sunlighted.
     */
    public boolean isFaceSunlighted;
}
