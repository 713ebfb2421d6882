package com.renrevo.beauty.config;

/**
 * Landmarks config.
 */
public class LandmarksConfig {

    /**
     * Face x coordinates mean shift.
     * Default value is 0.040314596f.
     */
    public float meanShiftX = 0.040314596f;

    /**
     * Face y coordinates mean shift.
     * Default value is 0.07717201f.
     */
    public float meanShiftY = 0.07717201f;

    /**
     * Scale face by x.
     * Default value is 1.262871f.
     */
    public float meanScaleWidth = 1.262871f;

    /**
     * Scale face by y.
     * Default value is 1.2590535f.
     */
    public float meanScaleHeight = 1.2590535f;

    /**
     * Mirror by X axis.
     * Default value is false.
     */
    public boolean mirrorX = false;

    /**
     * Mirror by Y axis.
     * Default value is false.
     */
    public boolean mirrorY = false;
}
