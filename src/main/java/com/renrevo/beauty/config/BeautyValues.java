package com.renrevo.beauty.config;

/**
 * Beauty pipeline results.
 */
public class BeautyValues {

    /**
     * Depth equal depth value.
     */
    public float depthEqualDepth = 0f;

    /**
     * Gender, age and ethnicity estimation result.
     * Null by default.
     */
    public AgeResult age = null;

    /**
     * Effect metrics.
     */
    public Metrics metrics = new Metrics();

}
